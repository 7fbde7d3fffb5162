/*
 * Runs the screen that edits one person profile of a pillbox: it copies the loaded profile into
 * local fields, pushes them to the view, and records each user edit. Allergens and diseases are
 * edited as pending add and delete lists on top of the loaded profile's lists. On save, the person
 * is written first, then any pending concept changes, then the full profile is reloaded and passed
 * back through setPillboxProfile, which clears all edit state. Subscriptions live in a
 * CompositeDisposable that is rebuilt on each attach and disposed on detach.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile

import io.torbenia.pandoratest.manager.PillboxManager
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.model.Sex
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditPillboxProfilePresenter(
    private var pillboxManager: PillboxManager,
    private val profileManager: ProfileManager
) : BasePresenter<EditPillboxProfileView>() {

    /**
     * Recreated in onPreAttached because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Profile as last loaded; the pending add and delete lists are worked out against its
     * allergens and diseases.
     */
    private var pillboxProfile: PillboxProfile? = null

    /**
     * Formats the birthday as day, full month name and year in the device locale; an empty string
     * is shown when no birthday is set.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

    private val minNameLength = 2
    /**
     * Names checked by onClickSave; the trimmed name must not exactly match any of them.
     */
    private val names = ArrayList<String>()

    private var name: String? = null
    private var policy: String? = null
    private var policyOwner: String? = null
    private var birthday: Date? = null
    private var gender: Sex? = null
    private var pregnancy = false
    private var lactation = false

    private var email: String? = null
    private var emailState: EmailState? = null

    /**
     * Lists shown to the view, rebuilt by initAllergens and initDiseases from the profile lists
     * plus pending adds minus pending deletes.
     */
    private val allAllergens = ArrayList<Allergen?>()
    private val addAllergens = ArrayList<Allergen?>()
    private val deleteAllergens = ArrayList<Allergen?>()
    private val allDiseases = ArrayList<Disease?>()
    private val addDiseases = ArrayList<Disease?>()
    private val deleteDiseases = ArrayList<Disease?>()

    /**
     * Set by any edit through notifyChanged and reset by setPillboxProfile, including the reload
     * after a successful save.
     */
    var changed = false
        private set

    private var sendNotifications = false
    private var duplicateEmailNotifications = false

    private val isDefault: Boolean
        get() = pillboxProfile?.profile?.byDefault == true
    /**
     * True when no profile is loaded, because null != false.
     */
    val isNew: Boolean
        get() = pillboxProfile?.isNew() != false // true when null
    /**
     * Elvis binds tighter than >=, so a null name counts as length 0; a one-letter name such as
     * "A" keeps save disabled even when other fields are set.
     */
    val isSaveEnabled: Boolean
        get() = changed && name?.length ?: 0 >= minNameLength && gender != null && birthday != null

    /**
     * Copies the loaded person, keeping fields this screen does not edit, such as id and
     * byDefault. One email fills both the confirmations and reminders addresses, and
     * sendNotifications drives all three delivery flags.
     */
    private val copyPerson: PersonProfile?
        get() = pillboxProfile?.profile?.copy(
            name = name,
            birthday = birthday,
            sex = gender,
            pregnancy = pregnancy,
            lactation = lactation,
            policy = policy,
            owner = policyOwner,
            confirmationsEmail = email,
            remindersEmail = email,
            sendConfirmationsToUser = sendNotifications,
            sendPushes = sendNotifications,
            sendRemindersToUser = sendNotifications
        )

    /**
     * Used only when no profile is loaded, so the saved person carries no id.
     */
    private val newPerson: PersonProfile
        get() = PersonProfile(
            name = name,
            birthday = birthday,
            sex = gender,
            pregnancy = pregnancy,
            lactation = lactation,
            policy = policy,
            owner = policyOwner,
            confirmationsEmail = email,
            remindersEmail = email,
            sendConfirmationsToUser = sendNotifications,
            sendPushes = sendNotifications,
            sendRemindersToUser = sendNotifications
        )

    override fun onPreAttached(view: EditPillboxProfileView) {
        disposables = CompositeDisposable()
    }

    override fun onAttached(view: EditPillboxProfileView) {
        bindPillboxProfile()
        // The confirmation state is fetched once per email; if the check fails, it stays null and
        // is retried on the next attach.
        if (emailState == null && !email.isNullOrEmpty()) {
            loadEmailState()
        }
    }

    private fun loadEmailState() {
        if (view == null) return
        val email = this.email ?: return
        disposables?.add(
            profileManager.checkEmailConfirmation(email)
                .subscribe(
                    { emailState -> setEmailState(emailState) },
                    { _ ->
                        // Errors are ignored
                    })
        )
    }

    private fun bindPillboxProfile() {
        view?.bindFullEnabled(!isDefault)
        view?.bindName(name)
        view?.bindPolicy(policy)
        view?.bindPolicyOwner(policyOwner)
        bindBirthday()
        bindGender()
        bindAllergens()
        bindDiseases()
        view?.bindSendNotifications(sendNotifications)
        view?.bindDuplicateEmailNotifications(duplicateEmailNotifications)
        view?.bindEmail(email)
        bindEmailConfirmation()
    }

    override fun onDetached() {
        disposables?.dispose()
    }

    fun setPillboxProfile(pillboxProfile: PillboxProfile?) {
        changed = false
        view?.invalidateOptionsMenu()
        this.pillboxProfile = pillboxProfile
        name = pillboxProfile?.profile?.name
        policy = pillboxProfile?.profile?.policy
        policyOwner = pillboxProfile?.profile?.owner
        birthday = pillboxProfile?.profile?.birthday
        gender = pillboxProfile?.profile?.sex
        // A null profile or null flag reads as false.
        pregnancy = pillboxProfile?.profile?.pregnancy == true
        lactation = pillboxProfile?.profile?.lactation == true
        sendNotifications = pillboxProfile?.profile?.sendNotifications == true
        // Falls back to the reminders address when no confirmations address is stored.
        email = pillboxProfile?.profile?.confirmationsEmail ?: pillboxProfile?.profile?.remindersEmail
        // The duplicate switch starts on only when notifications are on and an address exists.
        duplicateEmailNotifications = sendNotifications && !email.isNullOrEmpty()
        // The pending add and delete lists are cleared here, so queued edits do not carry over to
        // whichever profile is loaded.
        addAllergens.clear()
        deleteAllergens.clear()
        addDiseases.clear()
        deleteDiseases.clear()
        initAllergens()
        initDiseases()
        bindPillboxProfile()
    }

    fun setNames(names: ArrayList<String>?) {
        this.names.clear()
        if (names != null) this.names.addAll(names)
    }

    private fun getAllergen(allergen: ConceptValue): Allergen? =
        pillboxProfile?.allergens?.firstOrNull { it.allergen?.code == allergen.code }

    private fun getDiseases(disease: ConceptValue): Disease? =
        pillboxProfile?.diseases?.firstOrNull { it.disease?.code == disease.code }

    private fun initAllergens() {
        // Example: the profile has A and B, pending adds hold C and pending deletes hold B, so the
        // result is A, C sorted case-insensitively. Deletes match by equality, and they are the
        // same instances taken from the profile list by getAllergen.
        val list = ArrayList<Allergen?>(pillboxProfile?.allergens ?: emptyList())
        list.addAll(addAllergens)
        list.removeAll(deleteAllergens)
        allAllergens.clear()
        allAllergens.addAll(list.sortedBy { it?.value?.displayName?.lowercase() })
    }

    private fun initDiseases() {
        val list = ArrayList<Disease?>(pillboxProfile?.diseases ?: emptyList())
        list.addAll(addDiseases)
        list.removeAll(deleteDiseases)
        allDiseases.clear()
        allDiseases.addAll(list.sortedBy { it?.disease?.displayName?.lowercase() })
    }

    private fun setEmailState(emailState: EmailState?) {
        this.emailState = emailState
        bindEmailConfirmation()
    }

    fun onNameChanged(name: String?) {
        this.name = name?.trim()
        notifyChanged()
    }

    fun onPolicyChanged(policy: String?) {
        this.policy = policy
        notifyChanged()
    }

    fun onPolicyOwnerChanged(policyOwner: String?) {
        this.policyOwner = policyOwner
        notifyChanged()
    }

    fun onBirthdayChanged(birthday: Date?) {
        this.birthday = birthday
        bindBirthday()
        notifyChanged()
    }

    private fun bindBirthday() {
        // The null check guards format, which cannot take null.
        view?.bindBirthday(if (birthday == null) "" else dateFormat.format(birthday!!))
    }

    fun onGenderChanged(gender: Sex?) {
        this.gender = gender
        bindGender()
        notifyChanged()
    }

    private fun bindGender() {
        // Any gender other than female, null included, forces pregnancy and lactation to false.
        // Because binding runs on every attach and load, those flags are never saved as true for
        // such a profile.
        if (gender === Sex.FEMALE) {
            view?.bindFemale()
        } else {
            pregnancy = false
            lactation = false
            view?.bindMale(gender)
        }
        view?.bindPregnancy(pregnancy)
        view?.bindLactation(lactation)
    }

    fun onPregnancyChanged(pregnancy: Boolean) {
        this.pregnancy = pregnancy
        notifyChanged()
    }

    fun onLactationChanged(lactation: Boolean) {
        this.lactation = lactation
        notifyChanged()
    }

    private fun notifyChanged() {
        changed = true
        view?.invalidateOptionsMenu()
    }

    fun onClickBirthday() {
        view?.openPickBirthday(birthday)
    }

    fun onClickGender() {
        view?.openPickGender(gender)
    }

    /**
     * Turning notifications off also turns off email duplication, which clears the address. That
     * path calls notifyChanged itself.
     */
    fun onSendNotificationsChanged(checked: Boolean) {
        this.sendNotifications = checked
        if (checked) {
            notifyChanged()
        } else {
            onDuplicateEmailNotifications(false)
        }
        view?.bindSendNotifications(sendNotifications)
        view?.bindDuplicateEmailNotifications(duplicateEmailNotifications)
    }

    fun onDuplicateEmailNotifications(checked: Boolean) {
        duplicateEmailNotifications = checked
        // Switching duplication off drops the address and its confirmation state, so the view
        // falls back to the no-email display.
        if (!checked) {
            email = null
            view?.bindEmail(email)
            setEmailState(null)
        }
        view?.bindDuplicateEmailNotifications(duplicateEmailNotifications)
        notifyChanged()
    }

    private fun bindEmailConfirmation() {
        // Anything other than a confirmed or unconfirmed state, including null, is shown as no
        // email.
        if (emailState != null && emailState!!.isConfirmed) {
            view?.bindEmailConfirmed()
        } else if (emailState != null && emailState!!.isUnconfirmed) {
            view?.bindEmailNonConfirmed()
        } else {
            view?.bindNoEmail()
        }
    }

    private fun bindAllergens() {
        // The view gets the list sorted by allergen display name, while initAllergens stored it
        // sorted by value display name.
        view?.bindAllergens(allAllergens.sortedBy { it?.allergen?.displayName?.lowercase() })
        if (allAllergens.isNotEmpty()) {
            view?.showAllergens()
        } else {
            view?.showNoAllergens()
        }
    }

    private fun bindDiseases() {
        val list = allDiseases.sortedBy { it?.disease?.displayName?.lowercase() }
        view?.bindDiseases(list)
        if (list.isNotEmpty()) {
            view?.showDiseases()
        } else {
            view?.showNoDiseases()
        }
    }

    fun onDeleteAllergen(allergen: ConceptValue) {
        // Deleting something that was only added in this session just cancels the add. An item
        // that came from the loaded profile is queued for deletion instead.
        addAllergens.removeIf { it?.allergen?.code == allergen.code }
        getAllergen(allergen)?.let {
            deleteAllergens.add(it)
        }
        initAllergens()
        bindAllergens()
    }

    fun onAddAllergen(value: ConceptValue?) {
        value?.code?.let { code ->
            deleteAllergens.removeIf { it?.allergen?.code == code }
            if (getAllergen(value) == null) {
                if (!addAllergens.any { it?.allergen?.code == code }) {
                    addAllergens.add(Allergen(value))
                }
            }
            // A value with a null code is ignored entirely, and the list is not even rebuilt.
            initAllergens()
            bindAllergens()
        }
    }

    fun onAddDiseases(value: ConceptValue?) {
        value?.code?.let { code ->
            deleteDiseases.removeIf { it?.disease?.code == code }
            if (getDiseases(value) == null) {
                if (!addDiseases.any { it?.disease?.code == code }) {
                    addDiseases.add(Disease(value))
                }
            }
        }
        // Unlike onAddAllergen, the disease list is rebuilt and rebound even when the code is
        // null.
        initDiseases()
        bindDiseases()
    }

    fun onDeleteDiseases(disease: ConceptValue) {
        addDiseases.removeIf { it?.disease?.code == disease.code }
        getDiseases(disease)?.let {
            deleteDiseases.add(it)
        }
        initDiseases()
        bindDiseases()
    }

    fun onClickSave() {
        // This is an exact, case-sensitive match against the trimmed name.
        if (names.contains(name)) {
            view?.showProfileNameAlreadyExists()
        } else {
            savePersonProfile(true)
        }
    }

    private fun savePersonProfile(progress: Boolean) {
        if (view == null) return
        // An existing profile is saved as an edited copy; otherwise a new person is built from the
        // fields.
        val person = copyPerson ?: newPerson
        disposables?.add(savePersonProfile(person)
            .flatMap { personProfile ->
                saveConcepts(personProfile)
                    .flatMap { loadPillboxProfile(personProfile) }
            }
            .doOnSubscribe {
                if (progress) {
                    showProgress()
                }
            }
            .doFinally {
                if (progress) {
                    hideProgress()
                }
            }
            .subscribe(
                { pillboxProfile ->
                    view?.hideProgress()
                    view?.notifyProfileSaveSuccessful(pillboxProfile!!)
                }
            ) { _ ->
                view?.notifySaveProfileFailed()
            })
    }

    private fun savePersonProfile(person: PersonProfile): Observable<PersonProfile> =
        pillboxManager.savePersonProfile(person)

    private fun saveConcepts(person: PersonProfile): Observable<Boolean?> {
        // With nothing pending, it emits false without a server call. The Boolean is ignored by
        // the caller, which only uses the emission to continue the chain.
        return if (deleteAllergens.isEmpty() && addAllergens.isEmpty() && deleteDiseases.isEmpty() && addDiseases.isEmpty()) {
            Observable.just(false)
        } else if (person.byDefault == true) {
            profileManager
                .saveConcepts(deleteAllergens, addAllergens, deleteDiseases, addDiseases)
                .map { true }
        } else {
            pillboxManager
                .saveProfileConcepts(person.id ?: 0L, deleteAllergens, addAllergens, deleteDiseases, addDiseases)
                .map { true }
        }
    }

    private fun loadPillboxProfile(person: PersonProfile): Observable<PillboxProfile?> =
        pillboxManager.getPillboxProfileDetails(person.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setPillboxProfile(it) }

    fun onClickEmail() {
        view?.openEditEmail(email, emailState)
    }

    /**
     * Email and state are stored at once, while view updates go through executeWhenAttach. The
     * change does not mark the screen as changed. The code-sent notice appears only for a
     * non-empty address in the unconfirmed state.
     */
    fun onSentEmailConfirmation(email: String?, emailState: EmailState?) {
        this.email = email
        this.emailState = emailState
        executeWhenAttach {
            view?.bindEmail(email)
            bindEmailConfirmation()
            if (!email.isNullOrEmpty() && emailState != null && emailState.isUnconfirmed) {
                view?.showEmailConfirmationCodeSent(email)
            }
        }
    }
}
