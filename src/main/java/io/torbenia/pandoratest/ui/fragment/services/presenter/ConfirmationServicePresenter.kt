/*
 * Drives the confirm-or-decline flow for a service item and the review that follows a
 * confirmation, reporting each outcome to a ConfirmationServiceView. A confirmation choice first
 * asks the profile manager whether it is allowed, and the returned status decides the next step.
 * That step is to send the confirmation, ask the user for feedback (with or without a phone
 * field), or only show an informational dialog. Confirmation, feedback and review sends go through
 * executeWithProgress, and every subscription is collected in one CompositeDisposable created in
 * attach.
 */
package io.torbenia.pandoratest.ui.fragment.services.presenter

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.manager.ServicesManager
import io.torbenia.pandoratest.model.CheckAllowedStatus
import io.torbenia.pandoratest.model.service.ConfirmationStatus
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.services.view.ConfirmationServiceView
import io.reactivex.disposables.CompositeDisposable

/**
 * Generic over the view type so subclasses can use a narrower view, and open so the success hooks
 * below can be overridden.
 */
open class ConfirmationServicePresenter<T : ConfirmationServiceView>(val profileManager: ProfileManager, private val servicesManager: ServicesManager) : BasePresenter<T>() {
    /**
     * Every subscription is added here, so attach must run before any click or send call, or the
     * lateinit read throws.
     */
    private lateinit var disposable : CompositeDisposable

    override fun attach(view : T) {
        super.attach(view)

        // A fresh container is made on each attach, replacing the previous one.
        disposable = CompositeDisposable()
    }

    fun onClickConfirmService(position: Int, serviceItem: ServiceItem) {
        getView()?.openConfirmationDialog(position, serviceItem)
    }

    /**
     * A null item is ignored without any message to the view.
     */
    fun onPickConfirmation(position: Int, serviceItem: ServiceItem?, confirmed: Boolean) {
        if (serviceItem != null) {
            checkConfirmationAllowed(position, serviceItem, confirmed)
        }
    }

    private fun checkConfirmationAllowed(position: Int, serviceItem: ServiceItem, confirmed: Boolean) {
        // The status from checkAllowed for this choice decides the next step in bindAllowedStatus;
        // any error shows the check-failed message.
        disposable.add(profileManager.checkAllowed(confirmed).subscribe({ status -> bindAllowedStatus(position, serviceItem, confirmed, status) }, { e -> showConfirmationNotAllowed(e) }))
    }

    private fun showConfirmationNotAllowed(e: Throwable) {
        e.printStackTrace()
        getView()?.showConfirmationError(R.string.error_check_confirmation_allowed)
    }

    private fun showAllowedEmailRequired() {
        getView()?.showInformationDialog(R.string.msg_check_allowed_email_required)
    }

    private fun showEntitledAllowedEmailRequired() {
        getView()?.showInformationDialog(R.string.msg_check_allowed_entitled_email_required)
    }

    private fun showSendConfirmationError(e: Throwable) {
        e.printStackTrace()
        getView()?.showConfirmationError(R.string.error_service_confirmation)
    }

    /**
     * For example, OK with confirmed sends a confirmation, while OK with declined asks for
     * feedback without a phone field. Either phone status asks for feedback with one, and the two
     * email statuses only show a dialog and send nothing.
     */
    private fun bindAllowedStatus(position: Int, serviceItem: ServiceItem, confirmed: Boolean, status: CheckAllowedStatus) {
        when(status) {
            CheckAllowedStatus.OK -> {
                if (confirmed) {
                    sendConfirmed(position, serviceItem)
                } else {
                    inputFeedback(position, serviceItem, false)
                }
            }

            CheckAllowedStatus.EMAIL_REQUIRED -> {
                showAllowedEmailRequired()
            }

            CheckAllowedStatus.ENTITLED_EMAIL_REQUIRED -> {
                showEntitledAllowedEmailRequired()
            }

            CheckAllowedStatus.PHONE_REQUIRED,
            CheckAllowedStatus.ENTITLED_PHONE_REQUIRED -> {
                inputFeedback(position, serviceItem, true)
            }
        }
    }

    private fun sendConfirmed(position: Int, serviceItem: ServiceItem) {
        // The confirmed path sends no comment or phone, then notifies the view and opens the
        // review pickers.
        disposable.add(executeWithProgress(servicesManager.sendConfirmation(serviceItem, ConfirmationStatus.CONFIRMED, null, null))
                .subscribe({
                    onSendConfirmationSuccessful(position, serviceItem, ConfirmationStatus.CONFIRMED, null)
                    getView()?.showReviewPickers(serviceItem)}, { e ->  showSendConfirmationError(e)}))
    }

    /**
     * Default forwards to the view; subclasses may override to react differently.
     */
    open fun onSendConfirmationSuccessful(position: Int,
                                           serviceItem: ServiceItem,
                                           status: ConfirmationStatus,
                                           comment: String?) {
        getView()?.notifyConfirmationSent(position, serviceItem, status, comment)
    }

    /**
     * A null item is dropped; the two ratings are passed to the manager unchanged.
     */
    fun sendReview(serviceItem: ServiceItem?, satisfaction: Int, availability: Int) {
        if (serviceItem != null) {
            disposable.add(executeWithProgress(servicesManager.sendReview(serviceItem, satisfaction, availability, null))
                    .subscribe({
                        onSendReviewSuccessful(serviceItem)
                    }, { e ->
                        e.printStackTrace()
                        getView()?.showConfirmationError(R.string.error_service_rate)
                    }))
        }
    }

    open fun onSendReviewSuccessful(serviceItem: ServiceItem) {
        getView()?.notifyReviewSent(serviceItem)
    }

    /**
     * withInputPhone is true only for the phone-required statuses.
     */
    private fun inputFeedback(position: Int, serviceItem: ServiceItem, withInputPhone: Boolean) {
        getView()?.inputFeedback(position, serviceItem, withInputPhone)
    }

    fun sendFeedback(position: Int, serviceItem: ServiceItem?, comment: String?, phone: String?) {
        // A null or empty comment, or a null item, sends nothing; the phone may still be null.
        if (comment != null && comment.isNotEmpty() && serviceItem != null) {
            sendUnConfirmed(position, serviceItem, comment, phone)
        }
    }

    private fun sendUnConfirmed(position: Int, serviceItem: ServiceItem, comment: String, phone: String?) {
        // Unlike the confirmed path, success here passes the comment on and opens no review
        // pickers.
        disposable.add(executeWithProgress(servicesManager.sendConfirmation(serviceItem, ConfirmationStatus.UNCONFIRMED, comment, phone))
                .subscribe({ onSendConfirmationSuccessful(position, serviceItem, ConfirmationStatus.UNCONFIRMED, comment)}, { e -> showSendConfirmationError(e)}))
    }
}
