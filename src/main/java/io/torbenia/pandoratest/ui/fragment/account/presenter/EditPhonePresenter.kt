/*
 * Drives the edit-phone screen. It keeps the saved number and the edited value, picks which status
 * the view shows and which of the Save and Confirm buttons are enabled, and runs save and confirm
 * requests that both reload the profile. setPhoneState, onPhoneChanged and attaching all rebind
 * through bindPhoneStatus, while setPhone only refills the field. The focus handlers show a "+7"
 * hint in an empty field and clear a lone prefix.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import android.text.TextUtils
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditPhoneView
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.clearNonDigit
import io.reactivex.disposables.CompositeDisposable

class EditPhonePresenter(
    val profileManager: ProfileManager
) : BasePresenter<EditPhoneView>() {

    private var disposables: CompositeDisposable? = null
    private var phone: String? = null
    private var newPhone: String? = null
    private var phoneState: PhoneStatus? = null

    private val isValidPhone: Boolean
        get() = PhoneTextWatcher.isValidPhone(newPhone)

    /**
     * A valid number loses the first character of its cleaned form, so digits 79001234567 become
     * 9001234567, the ten-digit form that setPhone prefixes. An invalid value passes through
     * unchanged, but both click handlers return before using it.
     */
    private val apiPhone: String?
        get() = if (isValidPhone) newPhone.clearNonDigit()?.substring(1) else newPhone

    fun setPhone(phone: String?) {
        // A ten-character number gets a leading 7, so 9001234567 is kept as 79001234567. Any other
        // length, or null, is stored as given.
        this.phone = phone.takeIf { phone?.length == 10 }?.let { "7$phone" } ?: phone
        this.newPhone = this.phone
        bindPhone()
    }

    fun setPhoneState(phoneState: PhoneStatus?) {
        this.phoneState = phoneState
        bindPhoneStatus()
    }

    override fun onPreAttached(view: EditPhoneView) {
        this.disposables = CompositeDisposable()
    }

    override fun onAttached(view: EditPhoneView) {
        bindPhone()
        bindPhoneStatus()
    }

    override fun onDetached() {
        disposables?.dispose()
    }

    fun onPhoneChanged(phone: String?) {
        // This cleaned value, not the raw text, is what bindPhoneStatus compares with the saved
        // number.
        this.newPhone = phone.clearNonDigit()
        bindPhoneStatus()
    }

    private fun bindPhone() {
        view?.bindPhone(newPhone)
    }

    private fun bindPhoneStatus() =
            when {
                // With no saved number, or any edit away from it, no status is shown: Save follows
                // validity and Confirm is off.
                TextUtils.isEmpty(phone)
                    || phone != newPhone -> bindPhoneEmpty()

                // From here on the number is unedited. A null status, or any status other than
                // these two, leaves the view as it was.
                phoneState == PhoneStatus.CONFIRMED ->
                    bindPhoneConfirmed()

                phoneState == PhoneStatus.NOT_CONFIRMED ->
                    bindPhoneNotConfirmed()

                else -> { }
            }

    private fun bindPhoneEmpty() {
        view?.bindPhoneEmpty()
        view?.bindSaveButton(isValidPhone)
        view?.bindConfirmButton(false)
    }

    private fun bindPhoneConfirmed() {
        view?.bindPhoneConfirmed()
        view?.bindSaveButton(false)
        view?.bindConfirmButton(false)
    }

    private fun bindPhoneNotConfirmed() {
        view?.bindPhoneNotConfirmed()
        view?.bindSaveButton(false)
        view?.bindConfirmButton(true)
    }

    fun onClickSave() {
        if (!isValidPhone) return
        val apiPhone = apiPhone ?: return

        // After saving, the profile is reloaded and its phoneConfirmed flag picks the notice.
        // Missing contacts or a missing flag counts as unconfirmed.
        disposables?.add(profileManager.savePhone(apiPhone)
            .flatMap { profileManager.loadProfile() }
            .executeWithProgress()
            .subscribe(
                { profile ->
                    when {
                        profile.contacts?.phoneConfirmed ?: false ->
                            view?.notifyPhoneConfirmationSuccessful(apiPhone, profile.contacts?.phoneStatus)

                        else ->
                            view?.notifySavePhoneSuccessful(apiPhone, profile.contacts?.phoneStatus)
                    }
                },
                { e -> view?.notifySavePhoneFailed() }
            )
        )
    }

    fun onClickConfirm() {
        if (!isValidPhone) return
        val apiPhone = apiPhone ?: return

        // The confirm request takes no number; apiPhone is only handed to the view along with the
        // reloaded status.
        disposables?.add(profileManager.confirmPhone()
            .flatMap { profileManager.loadProfile() }
            .executeWithProgress()
            .subscribe(
                { profile ->
                    view?.notifyPhoneConfirmationSuccessful(apiPhone, profile.contacts?.phoneStatus)
                },
                { e -> view?.notifyPhoneConfirmationFailed() }
            )
        )
    }

    fun onGotFocus() {
        // Only an empty edit gets the "+7" hint; newPhone itself is left unchanged here.
        if (!newPhone.isNullOrEmpty()) return
        view?.bindPhone("+$phoneStart")
    }

    fun onLessFocus() {
        // When the edited value is just the prefix digit, the field is emptied on losing focus.
        if (newPhone == phoneStart) {
            view?.bindPhone("")
        }
    }

    private val phoneStart: String = "7"

}
