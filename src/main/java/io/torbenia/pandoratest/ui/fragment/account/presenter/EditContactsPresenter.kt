/*
 * Edits phone, email and address text, storing each in normalized form and rebinding it to the
 * view. Saving first checks the phone, then the email; a non-empty valid email goes through a
 * confirmation check that uses the cached EmailState or fetches one, and may ask the view for an
 * emailed code before sending. Requests are collected in a CompositeDisposable that is replaced on
 * every attach.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditContactsView
import io.torbenia.pandoratest.util.DateUtils
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.isEmpty
import io.torbenia.pandoratest.util.isNotEmpty
import io.torbenia.pandoratest.util.trim
import io.reactivex.disposables.CompositeDisposable

class EditContactsPresenter(
        private val profileManager: ProfileManager
) : BasePresenter<EditContactsView>() {

    private var disposable: CompositeDisposable? = null

    private var emailState: EmailState? = null

    private var phone: String? = null
    private var email: String? = null
    private var address: String? = null

    /**
     * A null contacts object changes nothing; otherwise each value passes through the same
     * normalizers as user edits before all three are bound.
     */
    fun setContacts(contacts: Contacts?) {
        if (contacts != null) {
            onPhoneChanged(contacts.phone)
            onEmailChanged(contacts.email)
            onAddressChanged(contacts.address)
            bindAll()
        }
    }

    fun setEmailState(emailState: EmailState?) {
        this.emailState = emailState
    }

    /**
     * Disposing the previous container cancels requests started under an earlier attach before a
     * new one is created.
     */
    override fun attach(view: EditContactsView) {
        super.attach(view)

        disposable?.dispose()
        disposable = CompositeDisposable()
        bindAll()
    }

    /**
     * The clear-button visibility follows the raw argument, while the stored value is the trimmed
     * one.
     */
    fun onEmailChanged(email: String?) {
        this.email = trim(email)
        view?.bindClearEmailVisibility(isNotEmpty(email))
    }

    fun onPhoneChanged(phone: String?) {
        this.phone = PhoneTextWatcher.clearNonDigits(phone)
        view?.bindClearPhoneVisibility(isNotEmpty(phone))
    }

    fun onAddressChanged(address: String?) {
        this.address = StringUtils.clearNonAcceptableAddressSymbols(address)
        view?.bindClearAddressVisibility(isNotEmpty(address))
    }

    private fun bindAll() {
        view?.let { view ->
            view.bindPhone(phone)
            view.bindEmail(email)
            view.bindAddress(address)
        }
    }

    /**
     * An empty phone is allowed; an empty email skips confirmation and sends at once; only a
     * non-empty valid email goes through checkEmailStatus.
     */
    fun onClickSave() {
        if (isNotEmpty(phone) && !PhoneTextWatcher.isValidPhone(phone)) {
            view?.showIncorrectPhoneError()
        } else if (isEmpty(email)) {
            sendContacts()
        } else if (StringUtils.isValidEmail(email)) {
            checkEmailStatus()
        } else {
            view?.showIncorrectEmailError()
        }
    }

    private fun sendContacts() {
        // The leading digit is dropped before sending
        val phoneFinal = phone?.let { if (it.isNotEmpty()) it.substring(1) else it }
        disposable?.add(profileManager.sendContacts(phoneFinal, email, address)
                .executeWithProgress()
                .subscribe({ notifyContactsSaved() }, { notifyContactsFailed() }))
    }

    /**
     * Clearing the cached state makes the next save fetch the email's confirmation state again.
     */
    private fun notifyContactsSaved() {
        setEmailState(null)
        view?.notifyContactsSaveSuccessful()
    }

    private fun notifyContactsFailed() {
        view?.notifyContactsSaveFailed()
    }

    /**
     * Cached state is used only if its address matches the email, ignoring case; otherwise the
     * state is fetched first and this check runs again on the result.
     */
    private fun checkEmailStatus() {
        val emailState = this.emailState
        if (emailState != null && emailState.address.equals(email, ignoreCase = true)) {
            // An unconfirmed email needs a code when none was sent, or when
            // DateUtils.isAfter5Minutes is true for the code time; in any other case contacts are
            // sent.
            if (!emailState.isConfirmed &&
                    (emailState.codeDate == null || DateUtils.isAfter5Minutes(emailState.codeDateInMoscowUTC))
            ) {
                view?.requestEmailCodeConfirmation()
            } else {
                sendContacts()
            }
        } else {
            loadEmailConfirmation()
        }
    }

    /**
     * If the lookup fails, contacts are sent without the check.
     */
    private fun loadEmailConfirmation() {
        disposable?.add(profileManager.checkEmailConfirmation(email)
                .subscribe({ emailState ->
                    setEmailState(emailState)
                    checkEmailStatus()
                }, { sendContacts() })
        )
    }

    /**
     * Contacts are sent whether or not the code request succeeds; on success the returned state is
     * cached first.
     */
    fun sendEmailCodeConfirmation() {
        disposable?.add(profileManager.sendEmailCodeConfirmation(email)
                .executeWithProgress()
                .subscribe({ emailState ->
                    setEmailState(emailState)
                    sendContacts()
                }, { sendContacts() })
        )
    }
}
