/*
 * Keeps the form's type, phone and message plus an appeal state fetched from SmoAppealManager, and
 * derives from them whether the send action is enabled and whether a send may go out. On attach it
 * pushes the stored values to the view and loads the state once; later attaches reuse the stored
 * state without repeating its dialogs. Setters invalidate the menu only on a real change, and a
 * successful send clears the fields, informs the view, then reloads the state without notifying.
 */
package io.torbenia.pandoratest.ui.fragment.feedback

import io.torbenia.pandoratest.manager.SmoAppealManager
import io.torbenia.pandoratest.model.FeedbackType
import io.torbenia.pandoratest.model.SmoAppealState
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.reactivex.disposables.CompositeDisposable

class FeedbackPresenter(
        private val appealManager: SmoAppealManager
) : BasePresenter<FeedbackView>() {

    private var disposable: CompositeDisposable? = null

    private var type: FeedbackType? = null
    private var phone: String? = null
    private var message: String? = null
    private var appealState: SmoAppealState? = null

    /**
     * Requires a chosen type, a valid phone when a phone state is current, no email state, and a
     * non-empty message; a null appealState counts as neither requirement.
     */
    val isValidForSend get() = type != null &&
                (!isPhoneRequired || isValidPhone) && !isEmailRequired && message?.isNotEmpty() == true

    private val isPhoneRequired get() = appealState == SmoAppealState.PHONE_REQUIRED ||
            appealState == SmoAppealState.ENTITLED_PHONE_REQUIRED

    private val isEmailRequired get() = appealState == SmoAppealState.EMAIL_REQUIRED ||
            appealState == SmoAppealState.ENTITLED_EMAIL_REQUIRED

    private val isValidPhone get() = PhoneTextWatcher.isValidPhone(phone)

    override fun attach(view: FeedbackView) {
        super.attach(view)

        // Request subscriptions go into this container, which is recreated on each attach.
        disposable = CompositeDisposable()

        type?.let(view::bindType)
        view.bindPhone(phone)
        view.bindMessage(message)

        if (appealState == null) {
            loadAppealState(true)
        } else {
            // notify is false so the email dialogs shown after the first load are not repeated
            // when the view is rebuilt.
            bindAppealState(false)
        }
    }

    private fun setAppealState(appealState: SmoAppealState?, notify: Boolean) {
        this.appealState = appealState
        bindAppealState(notify)
    }

    private fun bindAppealState(notify: Boolean) {
        // OK hides the phone field and both phone states show it, while the email states only
        // raise a dialog when notify is true and leave the field's visibility as it is.
        when (appealState) {
            SmoAppealState.OK -> run {
                view?.hidePhone()
            }
            SmoAppealState.EMAIL_REQUIRED -> run {
                if (notify) view?.showAllowedEmailRequiredError()
            }
            SmoAppealState.ENTITLED_EMAIL_REQUIRED -> run {
                if (notify) view?.showAllowedEntitledEmailRequiredError()
            }
            SmoAppealState.PHONE_REQUIRED, SmoAppealState.ENTITLED_PHONE_REQUIRED -> run {
                view?.showPhone()
            }
            null -> {}
        }
    }

    fun setType(type: FeedbackType?) {
        if (this.type != type) {
            this.type = type
            invalidateOptionsMenu()
        }
    }

    fun onPhoneChanged(phone: String?) {
        if (this.phone != phone) {
            this.phone = phone
            invalidateOptionsMenu()
        }
    }

    fun onMessageChanged(message: String?) {
        if (this.message != message) {
            this.message = message
            invalidateOptionsMenu()
        }
    }

    private fun loadAppealState(notify: Boolean) {
        disposable?.add(appealManager.checkAllowed()
                .executeWithProgress()
                .subscribe({ setAppealState(it, notify) },
                        {
                            it.printStackTrace()
                            view?.showCheckConfirmationAllowedError()
                        }))
    }

    private fun sendFeedback() {
        disposable?.add(appealManager.sendFeedback(phone, type, message)
                .executeWithProgress()
                .subscribe({
                    notifyFeedbackSent()
                    loadAppealState(false)
                },
                        { view?.showError(ErrorConsumer.getMessage(it, "")) }))
    }

    private fun notifyFeedbackSent() {
        // Cleared before binding, so the text watchers fired by setText see equal values and skip
        // invalidating the menu.
        phone = ""
        message = ""
        view?.apply {
            hideProgress()
            bindPhone(phone)
            bindMessage(message)
            notifyFeedbackSent()
        }
    }

    fun onClickSend() {
        if (appealState != SmoAppealState.OK) {
            // Sending goes ahead only when the state is OK, or when a phone state is current and
            // the phone is valid; the email states and a null state stop here.
            if (!isPhoneRequired || !isValidPhone) return
        }
        sendFeedback()
    }
}
