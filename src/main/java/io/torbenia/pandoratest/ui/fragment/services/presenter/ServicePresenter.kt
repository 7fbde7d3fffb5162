/*
 * Shows the details of one ServiceItem in a ServiceView and handles the confirm and review actions
 * for it. The presenter keeps two pieces of state, the current item and the filter type. Attaching
 * a view, setting the item or setting the filter each rerun the full binding pass. Successful
 * confirmation or review sends, reported back through the inherited callbacks, only refresh the
 * confirmation and review sections. Each bind call goes through a nullable view, so binding before
 * attach does nothing until attach rebinds.
 */
package io.torbenia.pandoratest.ui.fragment.services.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.manager.ServicesManager
import io.torbenia.pandoratest.model.profile.Organization
import io.torbenia.pandoratest.model.service.ConceptShort
import io.torbenia.pandoratest.model.service.Confirmation
import io.torbenia.pandoratest.model.service.ConfirmationStatus
import io.torbenia.pandoratest.model.service.Doctor
import io.torbenia.pandoratest.model.service.Expertise
import io.torbenia.pandoratest.model.service.Region
import io.torbenia.pandoratest.model.service.Review
import io.torbenia.pandoratest.model.service.Service
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.fragment.services.Filter
import io.torbenia.pandoratest.ui.fragment.services.view.ServiceView
import io.torbenia.pandoratest.util.StringUtils
import java.util.Date

class ServicePresenter(
    profileManager: ProfileManager,
    servicesManager: ServicesManager
) : ConfirmationServicePresenter<ServiceView>(profileManager, servicesManager) {

    /**
     * Changes what some fields show: REGION hides the service name and shows the item's own
     * region, and EMERGENCY hides the organization address.
     */
    private var filterType: Filter.Type? = null
    /**
     * The item being shown; while it is null, every field is bound with null and comes out hidden.
     */
    private var serviceItem: ServiceItem? = null

    /**
     * Binds right away, so an item or filter set before attach still reaches the new view.
     */
    override fun attach(view: ServiceView) {
        super.attach(view)
        bindServiceItem()
    }

    /**
     * Keeps the item returned by the send so later getConfirmation and review clicks see the saved
     * review.
     */
    override fun onSendReviewSuccessful(serviceItem: ServiceItem) {
        this.serviceItem = serviceItem
        bindReview(serviceItem.confirmation, serviceItem.review)
    }

    /**
     * Stamps a new Confirmation with the current time on the stored item rather than on the item
     * passed in. With no stored item, the view gets null, so confirmation stays enabled and the
     * review block is hidden.
     */
    override fun onSendConfirmationSuccessful(position: Int, serviceItem: ServiceItem, status: ConfirmationStatus, comment: String?) {
        this.serviceItem?.confirmation = Confirmation(Date(), status, comment)
        bindConfirmation(this.serviceItem?.confirmation)
        bindReview(this.serviceItem?.confirmation, this.serviceItem?.review)
    }

    fun setFilterType(type: Filter.Type?) {
        filterType = type
        bindServiceItem()
    }

    fun setServiceItem(serviceItem: ServiceItem?) {
        this.serviceItem = serviceItem
        bindServiceItem()
    }

    /**
     * Each field has its own bind step, and the view is told both the text and whether to show it,
     * so a missing value hides its row.
     */
    private fun bindServiceItem() {
        bindStartDate(serviceItem?.startDate)
        bindEndDate(serviceItem?.endDate)
        bindDiagnosis(serviceItem?.diagnosis)
        bindDiagnosisCode(serviceItem?.diagnosis)
        bindDoctor(serviceItem?.doctor)
        bindMO(serviceItem?.serviceMo)
        bindMOAddress(serviceItem?.serviceMo)
        bindRegion(serviceItem?.region)
        bindServiceName(serviceItem?.service)
        bindServiceCost(serviceItem?.service)
        // Prefer the item's own kind, fall back to the service kind
        bindServiceKind(serviceItem?.kind?.name ?: serviceItem?.service?.kind)
        bindServiceConditions(serviceItem?.service?.condition)
        bindExpertise(serviceItem?.expertise)
        val note = serviceItem?.comment
        view?.bindNote(note, !note.isNullOrEmpty())
        bindConfirmation(serviceItem?.confirmation)
        bindReview(serviceItem?.confirmation, serviceItem?.review)
    }

    private fun bindStartDate(date: Date?) {
        val dateStr = StringUtils.formatDate(date)
        view?.bindStartDate(dateStr, !dateStr.isNullOrEmpty())
    }

    private fun bindEndDate(date: Date?) {
        val dateStr = StringUtils.formatDate(date)
        view?.bindEndDate(dateStr, !dateStr.isNullOrEmpty())
    }

    private fun bindServiceName(service: Service?) {
        val name = if (filterType == Filter.Type.REGION) null else service?.typeName
        view?.bindServiceName(name, !name.isNullOrEmpty())
    }

    private fun bindServiceCost(service: Service?) {
        val cost = service?.cost
        val costString = formatMoney(cost)
        // Visibility follows whether the cost is present, not the formatted text, because a null
        // cost still formats as 0.0.
        view?.bindServiceCost(costString, cost != null)
    }

    private fun bindServiceKind(serviceKind: String?) {
        val kind = serviceKind?.let{ StringUtils.formatFirstUppercase(it) }
        // Visibility is checked on the raw kind, so an empty kind stays hidden whatever the
        // formatter returns.
        view?.bindServiceKind(kind, !serviceKind.isNullOrEmpty())
    }

    private fun bindServiceConditions(conditions: String?) {
        val isVisible = !conditions.isNullOrEmpty()
        view?.bindServiceConditions(conditions, isVisible)
    }

    private fun bindDiagnosis(diagnosis: ConceptShort?) {
        val name = diagnosis?.name
        view?.bindDiagnosis(name, !name.isNullOrEmpty())
    }

    private fun bindDiagnosisCode(diagnosis: ConceptShort?) {
        val code = diagnosis?.code
        view?.bindDiagnosisCode(code, !code.isNullOrEmpty())
    }

    private fun bindDoctor(doctor: Doctor?) {
        val doctorFullName = doctor?.buildFullName()
        view?.bindDoctor(doctorFullName, !doctorFullName.isNullOrEmpty())
    }

    private fun bindMO(mo: Organization?) {
        val moName = mo?.name
        view?.bindMedicalOrganization(moName, !moName.isNullOrEmpty())
    }

    private fun bindMOAddress(mo: Organization?){
        val address = if (filterType == Filter.Type.EMERGENCY) null else mo?.address
        val isVisible = !address.isNullOrEmpty()
        view?.bindMedicalOrganizationAddress(address, isVisible)
    }

    private fun bindRegion(region: Region?) {
        // Only the REGION filter shows the item's region; every other filter, including none,
        // shows the fixed "Москва" text.
        val regionName = if (filterType == Filter.Type.REGION) region?.name else "Москва"
        view?.bindRegion(regionName, !regionName.isNullOrEmpty())
    }

    private fun bindConfirmation(confirmation: Confirmation?) {
        val view = view ?: return

        // Confirming is allowed only while no status has been recorded.
        view.bindConfirmationEnabled(confirmation?.status == null)
        view.bindConfirmationComment(confirmation?.comment, !confirmation?.comment.isNullOrEmpty())

        // The double-bang is safe because a matched branch means the status is non-null. A null or
        // other status binds neither state.
        when (confirmation?.status) {
            ConfirmationStatus.CONFIRMED -> view.bindConfirmed(confirmation!!.status!!.title)
            ConfirmationStatus.UNCONFIRMED -> view.bindUnconfirmed(confirmation!!.status!!.title)
            else -> {}
        }
    }

    private fun bindReview(confirmation: Confirmation?, review: Review?) {
        val view = view ?: return

        // Reviews are shown only after the service is confirmed.
        val isConfirmed = confirmation?.isConfirmed() == true
        view.bindReviewVisibility(isConfirmed)

        val satisfaction = review?.satisfaction ?: 0
        val availability = review?.availability ?: 0

        // A missing review counts as 0 and 0. For example, satisfaction 0 and availability 3
        // counts as an existing review, so editing is locked. Both at 0 leaves editing open.
        val reviewExists = satisfaction > 0 || availability > 0
        view.bindReviewEditEnabled(review == null || !reviewExists)
        view.bindReview(satisfaction, availability, reviewExists)
    }

    private fun bindExpertise(expertise: Expertise?) {
        val view = view ?: return

        val violation = expertise?.violationName
        val hasViolation = !violation.isNullOrEmpty()
        val hasSanctions = expertise?.sanctionsAmount != null

        // Returns early so that, with neither violation nor sanctions, only the block is hidden
        // and its rows are left unbound.
        if (!hasViolation && !hasSanctions) {
            view.bindExpertiseBlockVisibility(false)
            return
        }

        view.bindViolation(violation, hasViolation)
        view.bindSanctions(formatMoney(expertise?.sanctionsAmount), hasSanctions)
        view.bindExpertiseBlockVisibility(true)
    }

    fun onClickConfirmService() {
        serviceItem?.let {
            // Position 0 is passed because this screen holds a single item rather than a list.
            onClickConfirmService(0, it)
        }
    }

    fun onClickReview() {
        serviceItem?.let {
            view?.showReviewPickers(it)
        }
    }

    fun getConfirmation() = serviceItem?.confirmation

    /**
     * A null amount is formatted as 0.0 rather than left blank.
     */
    private fun formatMoney(amount: Float?) = StringUtils.formatMoney(amount?.toDouble() ?: 0.0)

}
