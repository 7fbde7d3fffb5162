/*
 * Loads the user's profile through ProfileManager and holds it, together with the email
 * confirmation state and the Settings from DataStorage, pushing each field and status badge to a
 * UserDataView. On the first attach it shows the cached profile and starts a load; on later
 * attaches it redraws what it already holds. Each successful load rebinds everything, then checks
 * email confirmation. Edits returned from the email, phone and address screens are written
 * straight into the held profile's contacts and redrawn through executeWhenAttach. A tap on an
 * unconfirmed field asks ProfileManager whether confirmation is allowed and routes the answer to a
 * dialog or to feedback input.
 */
package io.torbenia.pandoratest.ui.fragment.account.user_data

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.CheckAllowedStatus
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.Person
import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.isValidEmail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UserDataPresenter(
    private val profileManager: ProfileManager,
    private val dataStorage: DataStorage
) : BasePresenter<UserDataView>() {

    /**
     * Created in onPreAttached. Each request goes through disposable?.add, so while this is null
     * the whole call, including building the request, is skipped.
     */
    private var disposable: CompositeDisposable? = null

    /**
     * Null until the first setProfile. onAttached treats null as nothing shown yet, and
     * loadProfile uses it to choose between hiding the content and keeping stale data on screen.
     */
    private var profile: Profile? = null
    private var settings: Settings? = null
    /**
     * Set from checkEmailConfirmation or onSentEmailConfirmation. It is kept across attaches so
     * bindEmailState can redraw it.
     */
    private var emailState: EmailState? = null

    /**
     * Each shortcut reads the current profile on every access, so it sees later setProfile calls.
     * It is null whenever profile or contacts is null.
     */
    private val email
        get() = profile?.contacts?.email
    private val phone
        get() = profile?.contacts?.phone
    private val phoneStatus
        get() = profile?.contacts?.phoneStatus
    private val address
        get() = profile?.contacts?.address
    private val addressDetails
        get() = profile?.contacts?.addressDetails
    private val addressStatus
        get() = profile?.contacts?.addressStatus

    override fun onPreAttached(view: UserDataView) {
        disposable = CompositeDisposable()
    }

    /**
     * Email state is rebound only on the reattach branch because bindProfile never touches it.
     */
    override fun onAttached(view: UserDataView) {
        if (profile == null) {
            setProfile(profileManager.cachedProfile)
            loadProfile()
        } else {
            bindProfile()
            bindEmailState()
        }
    }

    /**
     * Replaces the held profile and redraws every profile-derived field and the wards visibility.
     * emailState is left unchanged.
     */
    fun setProfile(profile: Profile?) {
        this.profile = profile
        bindProfile()
    }

    /**
     * Settings are read afresh from dataStorage on every bind rather than cached once.
     */
    private fun bindProfile() {
        getView()?.bindProfile(profile)
        bindPerson(profile?.person)
        bindContacts()
        setSettings(dataStorage.settings)
    }

    /**
     * Each field is visible only when its text is non-empty, so a null person hides all three.
     */
    private fun bindPerson(person: Person?) {
        getView()?.apply {
            val fullName = person?.fullName
            bindFullName(fullName, !fullName.isNullOrEmpty())

            val formattedBirthDate = person?.formatBirthday
            bindBirthDate(formattedBirthDate, !formattedBirthDate.isNullOrEmpty())

            val sexName = person?.sexName
            bindSex(sexName, !sexName.isNullOrEmpty())
        }
    }

    private fun bindContacts() {
        getView()?.bindEmail(email)
        bindPhone()
        bindAddress()
    }

    /**
     * For example, a stored 9161234567 becomes +79161234567 before PhoneTextWatcher formats it. An
     * eleven-digit or already prefixed number passes through unchanged.
     */
    private fun bindPhone() {
        var phoneForEdit = phone

        // A ten-digit number gets the +7 country prefix before formatting
        if (!phone.isNullOrEmpty() && phoneForEdit!!.length == 10) {
            phoneForEdit = "+7$phone"
        }

        val phoneForView = PhoneTextWatcher.formatForView(phoneForEdit)
        getView()?.bindPhone(phoneForView)
        bindPhoneStatus(phoneStatus)
    }

    /**
     * The badge follows addressConfirmed, not addressStatus. A null or empty address, including
     * null contacts, hides it. A non-empty confirmed address shows confirmed, and any other
     * non-empty address shows non-confirmed.
     */
    private fun bindAddress() {
        val contacts = profile?.contacts
        getView()?.bindAddress(contacts?.address)
        if (contacts?.address.isNullOrEmpty()) {
            getView()?.hideAddressStatus()
        } else if (contacts != null && contacts.addressConfirmed) {
            getView()?.bindAddressConfirmed()
        } else {
            getView()?.bindAddressNonConfirmed()
        }
    }

    /**
     * Content is hidden only when nothing has been shown yet. On failure with no profile, the
     * error layout replaces the screen; otherwise a message appears over the data already shown.
     */
    fun loadProfile() {
        disposable?.add(
            profileManager
                .loadProfile()
                .doOnSubscribe {
                    if (profile == null) {
                        getView()?.hideContent()
                    }
                }
                .executeWithProgress()
                .subscribe({
                    setProfile(it)
                    checkEmailConfirmation()
                }, {
                    if (profile == null) {
                        getView()?.showErrorLayout()
                    } else {
                        getView()?.showLoadProfileFailedError()
                    }
                })
        )
    }

    /**
     * The local copy makes the validated value and the sent value the same. A missing or invalid
     * email skips the check and leaves emailState as it was.
     */
    private fun checkEmailConfirmation() {
        val email = email
        if (isValidEmail(email)) {
            disposable?.add(
                profileManager
                    .checkEmailConfirmation(email)
                    .subscribe({ setEmailState(it) }, { processException(it) })
            )
        }
    }

    private fun setEmailState(emailState: EmailState?) {
        this.emailState = emailState
        bindEmailState()
    }

    /**
     * The email counts as confirmed only when confirmed is exactly true, so a null state or a null
     * flag shows no confirmation. An empty email hides the block whatever the state.
     */
    private fun bindEmailState() {
        if (!email.isNullOrEmpty()) {
            if (emailState != null && emailState!!.confirmed == true) {
                getView()?.bindEmailConfirmed()
            } else {
                getView()?.bindEmailNoConfirmation()
            }
        } else {
            getView()?.hideEmailConfirmation()
        }
    }

    /**
     * A null status, or any value other than these two, hides the badge.
     */
    private fun bindPhoneStatus(phoneStatus: PhoneStatus?) {
        when (phoneStatus) {
            PhoneStatus.CONFIRMED -> getView()?.bindPhoneConfirmed()
            PhoneStatus.NOT_CONFIRMED -> getView()?.bindPhoneNonConfirmed()
            else -> getView()?.hidePhoneStatus()
        }
    }

    private fun setSettings(settings: Settings?) {
        this.settings = settings
        bindSettings()
    }

    fun onClickUnconfirmed(confirmationType: UserDataFragment.ConfirmationType) {
        loadAllowStatus(false, confirmationType)
    }

    /**
     * The result is observed on the Android main thread before the view is touched. A failure is
     * printed and then shown as a confirmation error.
     */
    private fun loadAllowStatus(
        entitle: Boolean,
        confirmationType: UserDataFragment.ConfirmationType
    ) {
        disposable?.add(
            profileManager
                .checkAllowed(entitle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        bindAllowedStatus(
                            entitle,
                            it,
                            confirmationType
                        )
                    }
                ) { showConfirmationNotAllowed(it) }
        )
    }

    /**
     * OK opens feedback input without a phone field. The two email cases show different info
     * dialogs. Either phone case opens feedback input with a phone field, but only for a ward
     * profile, and otherwise does nothing.
     */
    private fun bindAllowedStatus(
        entitled: Boolean,
        status: CheckAllowedStatus,
        confirmationType: UserDataFragment.ConfirmationType
    ) {
        when (status) {
            CheckAllowedStatus.OK -> openFeedbackInput(confirmationType, false)
            CheckAllowedStatus.EMAIL_REQUIRED -> showAllowedEmailRequired()
            CheckAllowedStatus.ENTITLED_EMAIL_REQUIRED -> showEntitledAllowedEmailRequired()
            CheckAllowedStatus.PHONE_REQUIRED, CheckAllowedStatus.ENTITLED_PHONE_REQUIRED -> {
                val isWard = profile?.ward == true
                if (isWard) openFeedbackInput(
                    confirmationType,
                    true
                )
            }
        }
    }

    private fun showConfirmationNotAllowed(throwable: Throwable) {
        throwable.printStackTrace()
        getView()?.showConfirmationError(R.string.error_check_confirmation_allowed)
    }

    private fun showAllowedEmailRequired() {
        getView()?.showInformationDialog(R.string.msg_check_allowed_email_required)
    }

    private fun showEntitledAllowedEmailRequired() {
        getView()?.showInformationDialog(R.string.msg_check_allowed_entitled_email_required)
    }

    private fun openFeedbackInput(
        confirmationType: UserDataFragment.ConfirmationType,
        withInputPhone: Boolean
    ) {
        getView()?.openFeedbackInput(confirmationType, withInputPhone)
    }

    /**
     * The wards entry shows only when settings.wards is exactly true. Null settings hide it.
     */
    private fun bindSettings() {
        val visible = settings?.wards == true
        getView()?.bindWardsVisibility(visible)
    }

    fun onClickWards() {
        getView()?.openWards()
    }

    /**
     * This rebinds from the manager's cached copy and does not start a new load.
     */
    fun onContactsChanged() {
        setProfile(profileManager.cachedProfile)
    }

    fun onClickEmail() {
        getView()?.editEmail(email, emailState)
    }

    /**
     * The email is stored in the held profile at once, so it is kept even while detached. If
     * profile or contacts is null, only emailState is updated. The code-sent notice appears only
     * for a non-empty email whose state is unconfirmed.
     */
    fun onSentEmailConfirmation(email: String?, emailState: EmailState?) {
        this.profile?.contacts?.email = email
        this.emailState = emailState
        executeWhenAttach {
            getView()?.bindEmail(email)
            bindEmailState()

            if (!email.isNullOrEmpty() &&
                emailState != null &&
                emailState.isUnconfirmed
            ) {
                getView()?.showEmailConfirmationCodeSent(email)
            }
        }
    }

    fun onClickPhone() {
        getView()?.editPhone(phone, phoneStatus)
    }

    /**
     * If profile or contacts is null, the new values are dropped and bindPhone redraws the
     * unchanged profile.
     */
    fun onPhoneChanged(phone: String?, phoneStatus: PhoneStatus?) {
        profile?.contacts?.apply {
            this.phone = phone
            this.phoneStatus = phoneStatus
        }
        executeWhenAttach { bindPhone() }
    }

    fun onClickAddress() {
        getView()?.editAddress(address, addressDetails, addressStatus)
    }

    /**
     * Like onPhoneChanged, the values are lost when profile or contacts is null.
     */
    fun onAddressChanged(
        address: String?,
        addressDetails: Address?,
        addressStatus: AddressStatus?
    ) {
        profile?.contacts?.apply {
            this.address = address
            this.addressDetails = addressDetails
            this.addressStatus = addressStatus
        }
        executeWhenAttach { bindAddress() }
    }
}
