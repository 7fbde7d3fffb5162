/*
 * Presenter for a profile screen showing two organizations, a general one and a dental one, each
 * with its attachment record, scan availability and data confirmation. On attach it pushes every
 * field to the view, each value paired with a flag that says whether it has content. Clicks on
 * contacts open the address, dialer or site, and clicks on inaccuracy, scan or confirmation
 * actions either go through ProfileManager streams registered via addDisposable, or check the
 * cached email first. The shared mutable state is the cached profile snapshot; it is re-read from
 * ProfileManager after a confirmation changes, and both sections then rebind from it.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.CheckAllowedStatus
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.profile.Attachment
import io.torbenia.pandoratest.model.profile.Confirmations
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.model.profile.Organization
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.getFormatDate
import io.torbenia.pandoratest.ui.fragment.account.view.MoAttachmentsView
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.isValidEmail

class MoAttachmentsPresenter(
        private val profileManager: ProfileManager,
        private val dataStorage: DataStorage
) : BasePresenter<MoAttachmentsView>() {

    /**
     * Snapshot taken once at construction; the getters below read from it, so reassigning it
     * (after a confirmation) changes what every later bind and click sees.
     */
    private var profile: Profile? = profileManager.getCachedProfile()

    /**
     * These getters use !!, so they, and onAttached, need a cached profile to exist when they run;
     * contacts below uses a safe call instead and yields null.
     */
    private val mo: Organization?
            get() = profile!!.mo

    private val moAttachment: Attachment?
            get() = profile!!.attachment

    private val dentalMo: Organization?
            get() = profile!!.dentalMo

    private val dentalMoAttachment: Attachment?
            get() = profile!!.dentalAttachment

    private val confirmations: Confirmations?
            get() = profile!!.confirmations

    private val contacts: Contacts?
            get() = profile?.contacts

    /**
     * Read from DataStorage on each access rather than cached, so scan visibility reflects the
     * settings at bind time.
     */
    private val settings: Settings?
            get() = dataStorage.settings

    /**
     * Each organization section is bound in the same order: details, attachment, scan button,
     * confirmation.
     */
    override fun onAttached(view: MoAttachmentsView) {
        bindMo(mo)
        bindMoAttachment(moAttachment)
        bindMoScanAttachment()
        bindMoConfirmations()

        bindDentalMo(dentalMo)
        bindDentalMoAttachment(dentalMoAttachment)
        bindDentalMoScanAttachment()
        bindDentalMoConfirmations()
    }

    private fun bindMo(mo: Organization?) {
        val name = mo?.name
        // Each field goes to the view with a visibility flag that is true only for a non-null,
        // non-empty string; a missing organization or "" gives false.
        view?.bindMoName(name, name?.isNotEmpty() == true)

        val budget = mo?.budget
        view?.bindMoBudget(budget, budget?.isNotEmpty() == true)

        val address = mo?.address
        view?.bindMoAddress(address, address?.isNotEmpty() == true)

        val phone = mo?.phoneMultiline
        view?.bindMoPhone(phone, phone?.isNotEmpty() == true)

        val webSite = mo?.webSite
        view?.bindMoWebSite(webSite, webSite?.isNotEmpty() == true)
    }

    private fun bindMoAttachment(attachment: Attachment?) {
        // The date text comes from the getFormatDate extension; its visibility follows the same
        // non-empty rule.
        val text = attachment?.getFormatDate()
        view?.bindMoAttachmentDate(text, text?.isNotEmpty() == true)

        val type = attachment?.type
        // Type visibility depends only on being non-null, since it is not a string.
        view?.bindMoAttachmentType(type, type != null)
    }

    private fun bindMoScanAttachment() {
        // Unlike the other binders, this one returns before reading settings when no view is
        // attached.
        val view = view ?: return
        // Both nullable flags must be exactly true; a null settings object or attachment counts as
        // false and hides the scan button.
        val visible = settings?.attachmentsScans == true
                && moAttachment?.scanPossibility == true
        view.bindMoScanAttachment(visible)
    }

    private fun bindMoConfirmations() {
        // Without confirmation data the view is left as it is, with no reset to unconfirmed.
        val confirmations = confirmations ?: return
        // moData is nullable, so null maps to unconfirmed.
        val confirmed = (confirmations.moData == true)
        view?.bindMoConfirmation(confirmed, confirmations.moDataDate, confirmations.moDataComment)
    }

    private fun bindDentalMo(mo: Organization?) {
        val name = mo?.name
        view?.bindDentalMoName(name, name?.isNotEmpty() == true)

        val budget = mo?.budget
        view?.bindDentalMoBudget(budget, budget?.isNotEmpty() == true)

        val address = mo?.address
        view?.bindDentalMoAddress(address, address?.isNotEmpty() == true)

        val phone = mo?.phoneMultiline
        view?.bindDentalMoPhone(phone, phone?.isNotEmpty() == true)

        val webSite = mo?.webSite
        view?.bindDentalMoWebSite(webSite, webSite?.isNotEmpty() == true)
    }

    private fun bindDentalMoAttachment(attachment: Attachment?) {
        val text = attachment?.getFormatDate()
        view?.bindDentalMoAttachmentDate(text, text?.isNotEmpty() == true)

        val type = attachment?.type
        view?.bindDentalMoAttachmentType(type, type != null)
    }

    private fun bindDentalMoScanAttachment() {
        val view = view ?: return
        val visible = settings?.attachmentsScans == true
                && dentalMoAttachment?.scanPossibility == true
        view.bindDentalMoScanAttachment(visible)
    }

    private fun bindDentalMoConfirmations() {
        val confirmations = confirmations ?: return
        val confirmed = (confirmations.dentalMoData == true)
        view?.bindDentalMoConfirmation(confirmed, confirmations.dentalMoDataDate, confirmations.dentalMoDataComment)
    }

    /***
     * Лечебно-профилактическое учреждение страхователя
     */
    fun onClickIncorrectMo() {
        // Each click starts a new check whose subscription is tracked by addDisposable; success
        // goes to processAllowedMo and any error to showConfirmationNotAllowed.
        val checkAllowed = profileManager.checkAllowed(false)
                .subscribe(
                        { this.processAllowedMo(it) },
                        { this.showConfirmationNotAllowed(it) }
                )
        addDisposable(checkAllowed)
    }

    /**
     * The `when` covers each CheckAllowedStatus shown here. OK opens feedback input with false,
     * both phone-required cases open it with true, and the two email-required cases only show a
     * dialog without opening input.
     */
    private fun processAllowedMo(status: CheckAllowedStatus) {
        when (status) {
            CheckAllowedStatus.OK -> view?.inputMoFeedback(false)
            CheckAllowedStatus.EMAIL_REQUIRED -> showAllowedEmailRequired()
            CheckAllowedStatus.ENTITLED_EMAIL_REQUIRED -> showEntitledAllowedEmailRequired()
            CheckAllowedStatus.PHONE_REQUIRED,
            CheckAllowedStatus.ENTITLED_PHONE_REQUIRED -> view?.inputMoFeedback(true)
        }
    }

    /***
     * Стоматологическая медицинская организация
     */
    fun onClickIncorrectDentalMo() {
        val checkAllowed = profileManager.checkAllowed(false)
                .subscribe(
                        { this.processAllowedDentalMo(it) },
                        { this.showConfirmationNotAllowed(it) }
                )
        addDisposable(checkAllowed)
    }

    /**
     * Same status mapping as processAllowedMo, but it drives the dental feedback input.
     */
    private fun processAllowedDentalMo(status: CheckAllowedStatus) {
        when (status) {
            CheckAllowedStatus.OK -> view?.inputDentalMoFeedback(false)
            CheckAllowedStatus.EMAIL_REQUIRED -> showAllowedEmailRequired()
            CheckAllowedStatus.ENTITLED_EMAIL_REQUIRED -> showEntitledAllowedEmailRequired()
            CheckAllowedStatus.PHONE_REQUIRED,
            CheckAllowedStatus.ENTITLED_PHONE_REQUIRED -> view?.inputDentalMoFeedback(true)
        }
    }

    private fun showAllowedEmailRequired() {
        view?.showInformationDialog(R.string.msg_check_allowed_email_required)
    }

    private fun showEntitledAllowedEmailRequired() {
        view?.showInformationDialog(R.string.msg_check_allowed_entitled_email_required)
    }

    /**
     * Shared error path for both checkAllowed calls: the trace is logged and a generic
     * confirmation error is shown.
     */
    private fun showConfirmationNotAllowed(throwable: Throwable) {
        throwable.printStackTrace()
        view?.showConfirmationError(R.string.error_check_confirmation_allowed)
    }

    fun onClickMoAddress() {
        onClickAddress(mo?.address)
    }

    fun onClickMoPhone() {
        onClickPhone(mo?.phoneMultiline)
    }

    fun onClickMoWebsite() {
        onClickUrl(mo?.webSite)
    }

    fun onClickDentalMoAddress() {
        onClickAddress(dentalMo?.address)
    }

    fun onClickDentalMoPhone() {
        onClickPhone(dentalMo?.phoneMultiline)
    }

    fun onClickDentalMoWebsite() {
        onClickUrl(dentalMo?.webSite)
    }

    /**
     * Blank or missing addresses are ignored, so the view never gets an empty address to open.
     */
    private fun onClickAddress(address: String?) {
        if (address?.isNotEmpty() == true) view?.openAddress(address)
    }

    /**
     * A null phone does nothing, but an empty string is not filtered out here, unlike in
     * onClickAddress and onClickUrl.
     */
    private fun onClickPhone(phone: String?) {
        if (phone == null) {
            return
        } else {
            // phoneMultiline holds one number per line. For example, "111\n222" gives two entries
            // and the user picks one, while a single line (even "") goes straight to the dialer
            // with its non-digits stripped.
            val phones = phone.split("\n")
            when {
                phones.size == 1 -> view?.openDialer(PhoneTextWatcher.clearNonDigits(phones[0]))
                phones.size > 1 -> view?.pickPhone(phones)
            }
        }
    }

    private fun onClickUrl(url: String?) {
        if (url?.isNotEmpty() == true) view?.openUrl(url)
    }

    /***
     * Подтвердить данные о ЛПУ
     */
    fun confirmSendMoDataConfirmation() {
        // The true flag is sent with null date and comment. On success the profile is re-read from
        // the ProfileManager cache, which assumes the send has updated that cache, and only the
        // confirmation block is rebound.
        val sendConfirmation = profileManager.sendMoConfirmation(true, null, null)
                .executeWithProgress()
                .subscribe(
                        { profile = profileManager.getCachedProfile(); bindMoConfirmations() },
                        { processException(it) }
                )
        addDisposable(sendConfirmation)
    }

    fun confirmSendDentalMoConfirmation() {
        val sendConfirmation = profileManager.sendDentalMoConfirmation(true, null, null)
                .executeWithProgress()
                .subscribe(
                        { profile = profileManager.getCachedProfile(); bindDentalMoConfirmations() },
                        { processException(it) }
                )
        addDisposable(sendConfirmation)
    }

    /**
     * Called when a confirmation was changed from another screen. It refreshes the snapshot,
     * rebinds, and marks a refresh result for the view.
     */
    fun onMoDataConfirmationChanged() {
        profile = profileManager.getCachedProfile()
        bindMoConfirmations()
        view?.setRefreshResult()
    }


    fun onDentalMoDataConfirmationChanged() {
        profile = profileManager.getCachedProfile()
        bindDentalMoConfirmations()
        view?.setRefreshResult()
    }

    /***
     * Подтвердить/отклонить подтверждение данных о ЛПУ
     */
    fun onClickInaccuracyInfoMo() {
        // isValidEmail is called on a nullable string, so a missing contacts or email takes the
        // email-required branch.
        if (contacts?.email.isValidEmail()) {
            view?.showConfirmationInaccuracyMoData()
        } else {
            view?.showEmailRequired()
        }
    }


    fun onClickInaccuracyInfoDentalMo() {
        if (contacts?.email.isValidEmail()) {
            view?.showConfirmationInaccuracyDentalMoData()
        } else {
            view?.showEmailRequired()
        }
    }

    /***
     * Скан заявления о прикреплении к МО
     */
    fun onClickScanMoAttachment() {
        // The stream emits a Boolean: true opens the scan, false reports that none was found, and
        // errors go through processException.
        val checkScan = profileManager.checkMoAttachmentClaimScan()
                .executeWithProgress()
                .subscribe(
                        { if (it) view?.openMoAttachmentClaimScan() else view?.notifyScanNotFound() },
                        { processException(it) }
                )
        addDisposable(checkScan)
    }


    /***
     * Скан заявления о прикреплении к стоматологической МО
     */
    fun onClickDentalScanMoAttachment() {
        // Same flow as onClickScanMoAttachment, using the dental claim scan check and open action.
        val checkScan = profileManager.checkDentalMoAttachmentClaimScan()
                .executeWithProgress()
                .subscribe(
                        { if (it) view?.openDentalMoAttachmentClaimScan() else view?.notifyScanNotFound() },
                        { processException(it) }
                )
        addDisposable(checkScan)
    }

}
