/*
 * Drives the pillbox profile screen by holding the current PillboxProfile, its email and that
 * email's confirmation state, and pushing them to a PillboxProfileView. On first attach, loadData
 * fetches the profile details and then checks its email's confirmation state, storing each result
 * and rebinding the view as it arrives. User actions arrive through the onClick and onConfirm
 * methods. A sent email confirmation stores the new address and, while it is unconfirmed, saves
 * the person with it.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profile

import io.torbenia.pandoratest.manager.PillboxManager
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.model.Sex
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale

class PillboxProfilePresenter(private val pillboxManager: PillboxManager, private val profileManager: ProfileManager) : BasePresenter<PillboxProfileView>() {

    /**
     * Formats birthdays as an unpadded day, full month name and four-digit year, with month names
     * from the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private var pillboxProfile: PillboxProfile? = null
    /**
     * Starts as the profile's email in setPillboxProfile, is replaced by onSentEmailConfirmation,
     * and is what newPerson writes into the saved person.
     */
    private var email: String? = null
    private var emailState: EmailState? = null

    /**
     * Recreated on each onPreAttached because a disposed CompositeDisposable immediately disposes
     * anything added later. While it is null, loadData and the save and delete paths return early.
     */
    private var disposables: CompositeDisposable? = null
    private var initialized: Boolean = false

    /**
     * Writes this.email into both the confirmations and reminders addresses and takes all three
     * send flags from sendNotifications. It is null when no profile or person is loaded. Example:
     * a null sendNotifications gives false for all three flags.
     */
    private val newPerson: PersonProfile?
        get() {
            val pillboxProfile = this.pillboxProfile?: return null
            val person = pillboxProfile.profile?: return null
            val sendReminders = this.pillboxProfile?.profile?.sendNotifications == true
            val sendConfirmations = this.pillboxProfile?.profile?.sendNotifications == true
            val sendNotifications = this.pillboxProfile?.profile?.sendNotifications == true
            val email = this.email
            return person.copy(
                confirmationsEmail = email,
                remindersEmail = email,
                sendConfirmationsToUser = sendConfirmations,
                sendRemindersToUser = sendReminders,
                sendPushes = sendNotifications,
            )
        }

    fun getDefaultProfile(): Boolean {
        val profile = this.pillboxProfile?.profile?: return false
        return profile.byDefault == true
    }

    override fun onPreAttached(view: PillboxProfileView) {
        this.disposables = CompositeDisposable()
    }

    override fun onAttached(view: PillboxProfileView) {
        bindPillboxProfile()
        bindEmailState()
        // initialized turns true in doOnTerminate, so reattaching after a finished or failed load does
        // not reload. onClickRetry calls loadData directly.
        if (!initialized)
            loadData()
    }

    override fun onDetached() {
        disposables?.dispose()
    }

    fun setPillboxProfile(pillboxProfile: PillboxProfile?) {
        this.pillboxProfile = pillboxProfile
        this.email = pillboxProfile?.profile?.getEmail()
        bindPillboxProfile()
    }

    private fun setEmailState(emailState: EmailState?) {
        this.emailState = emailState
        bindEmailState()
    }

    private fun bindEmailState() {
        val emailState = this.emailState
        // Confirmed is checked first, so it wins over unconfirmed. A null state, or one reporting
        // neither, hides the confirmation indicator.
        if (emailState != null && emailState.isConfirmed) {
            getView()?.showEmailConfirmed()
        } else if (this.emailState?.isUnconfirmed == true) {
            getView()?.showEmailUnConfirmed()
        } else {
            getView()?.hideEmailConfirmation()
        }
    }

    private fun bindPillboxProfile() {
        bindPersonProfile(pillboxProfile?.profile)
        bindAllergens(pillboxProfile?.allergens)
        bindDiseases(pillboxProfile?.diseases)
        bindNotifications(pillboxProfile?.profile)
    }

    private fun bindPersonProfile(profile: PersonProfile?) {
        val title = profile?.name
        // Each bind passes a visibility flag that is false for null or empty text, so the view can
        // hide that row.
        getView()?.bindName(title, !title.isNullOrEmpty())

        val policy = profile?.policy
        getView()?.bindPolicy(policy, !policy.isNullOrEmpty())

        val policyOwner = profile?.owner
        getView()?.bindPolicyOwner(policyOwner, !policyOwner.isNullOrEmpty())

        val birthday = profile?.birthday
        val formattedDate = if (birthday != null) dateFormat.format(birthday) else null
        getView()?.bindBirthday(formattedDate, birthday != null)

        val sex = profile?.sex
        getView()?.bindGender(sex?.title, sex != null)

        // Pregnancy and lactation are bound only for FEMALE; any other sex, including null, calls
        // bindMale.
        if (sex == Sex.FEMALE) {
            val isFemalePregnant = profile?.pregnancy == true
            val isFemaleLactation = profile?.lactation == true
            getView()?.bindFemale(isFemalePregnant, isFemaleLactation)
        } else
            getView()?.bindMale()
    }

    private fun bindAllergens(allergens: List<Allergen>?) {
        // Null allergens bind an empty list and hide the section; otherwise the count is shown, so
        // three allergens call showAllergens(3).
        val view = getView()?: return
        view.bindAllergens(allergens?: emptyList())
        if (allergens.isNullOrEmpty())
            view.hideAllergens()
        else {
            view.showAllergens(allergens.size)
        }
    }

    private fun bindDiseases(diseases: List<Disease>?) {
        val view = getView()?: return
        view.bindDiseases(diseases?: emptyList())
        if (diseases.isNullOrEmpty())
            view.hideDiseases()
        else {
            view.showDiseases(diseases.size)
        }
    }

    private fun bindNotifications(personProfile: PersonProfile?) {
        getView()?.bindNotifications(personProfile?.sendNotifications == true)
        val email = personProfile?.getEmail()
        // The address is shown only when notifications are on and an address exists.
        getView()?.bindEmail(email, personProfile?.sendNotifications == true && !email.isNullOrEmpty())
    }

    private fun loadData() {
        val pillboxProfile = this.pillboxProfile?: return
        val disposables = this.disposables?: return
        // The emitted profile's email feeds the confirmation check. An empty email makes that step
        // an empty Observable, so the chain completes without setting a state.
        val observable = loadPillboxProfile(pillboxProfile.getProfileId())
                .flatMap { profile: PillboxProfile -> loadEmailState(profile.profile.getEmail()) }
        val finalObservable = observable
                .doOnSubscribe { initialized = false }
                .doOnTerminate { initialized = true }
        // Items are ignored here because doOnNext in the load methods already stores them. Errors
        // go to processException, and showContent runs only on completion.
        disposables.add(executeWithProgress(finalObservable)
                .subscribe({ }, { processException(it) }) {
                    getView()?.showContent()
                })
    }

    private fun loadPillboxProfile(pillboxId: Long): Observable<PillboxProfile> {
        return pillboxManager.getPillboxProfileDetails(pillboxId)
                .doOnNext { setPillboxProfile(it) }
    }

    private fun loadEmailState(email: String?): Observable<EmailState> {
        if (email.isNullOrEmpty())
            // Completes with no item, so setEmailState is not called and the previous state stays.
            return Observable.empty()
        return profileManager.checkEmailConfirmation(email)
                .doOnNext { setEmailState(it) }
    }

    private fun savePersonProfile() {
        getView()?: return
        val person = this.newPerson?: return
        val disposables = disposables?: return
        // On success the returned person replaces the profile inside a copy handed to the view;
        // this.pillboxProfile itself is not changed here.
        disposables.add(savePersonProfile(person)
                .subscribe({
                    getView()?.hideProgress()
                    val currentPillboxProfile = this.pillboxProfile
                    if (currentPillboxProfile != null) {
                        val pillboxProfile = currentPillboxProfile.copy(profile = it)
                        getView()?.notifyProfileSaveSuccessful(pillboxProfile)
                    }
                }) {
                    getView()?.notifySaveProfileFailed()
                })
    }

    private fun savePersonProfile(person: PersonProfile): Observable<PersonProfile> {
        return pillboxManager.savePersonProfile(person)
    }

    fun onClickRetry() {
        loadData()
    }


    fun onClickDelete() {
        val pillboxProfile = this.pillboxProfile?: return
        // Only asks the view to confirm; the deletion runs in onConfirmDeletePillbox.
        getView()?.confirmDeletePillbox(pillboxProfile.profile.name)
    }

    fun onConfirmDeletePillbox() {
        val pillboxProfile = this.pillboxProfile?: return
        val disposables = disposables?: return
        disposables.add(executeWithProgress(pillboxManager.deletePillboxProfile(pillboxProfile.getProfileId()))
                .subscribe({
                    hideProgress()
                    getView()?.notifyDeleteProfileSuccessful()
                }) {
                    getView()?.notifyDeleteProfileFailed()
                })
    }

    fun onClickEdit() {
        val pillboxProfile = this.pillboxProfile?: return
        getView()?.openEditProfile(pillboxProfile)
    }

    fun onClickEmail() {
        val person = pillboxProfile?.profile?: return
        val email = person.getEmail()?: return
        getView()?.openEditEmail(email, emailState)
    }

    /**
     * The fields are set at once, while the view updates are passed to executeWhenAttach.
     */
    fun onSentEmailConfirmation(email: String?, emailState: EmailState?) {
        this.email = email
        this.emailState = emailState
        executeWhenAttach {
            getView()?.bindEmail(email, !email.isNullOrEmpty())
            bindEmailState()
            // Saves only a non-empty address that still awaits confirmation; newPerson then writes
            // it into both email fields.
            if (!email.isNullOrEmpty() && emailState?.isUnconfirmed == true) {
                getView()?.showEmailConfirmationCodeSent(email)
                savePersonProfile()
            }
        }
    }

    // The confirmations address takes precedence over the reminders address
    private fun PersonProfile.getEmail(): String? = confirmationsEmail ?: remindersEmail
}
