/*
 * Keeps the list of person profiles in memory, sorts it and pushes it to the view after every
 * change, switching between the list and the empty state. The fragment supplies the initial list
 * and the results of other screens. Deletes go through pillboxManager and change the list only
 * when the request completes. checkAvailablePillboxes records that something changed, and
 * selectedProfileId records the profile last created or edited, so the fragment can report both
 * when it is destroyed.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profiles

import io.torbenia.pandoratest.manager.PillboxManager
import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable

class PillboxProfilesPresenter(
    private val pillboxManager: PillboxManager
) : BasePresenter<PillboxProfilesView>() {

    companion object {
        /**
         * With 5 profiles, onClickAddProfile shows the error instead of opening the create screen;
         * with 4 it opens the screen.
         */
        const val MAX_PROFILES = 5
    }

    var selectedProfileId: Long? = null
        private set
    var checkAvailablePillboxes: Boolean = false
        private set

    private val deleteDisposables = CompositeDisposable()

    private val profiles = mutableListOf<PersonProfile>()

    override fun onAttached(view: PillboxProfilesView) {
        bindPillboxProfiles()
    }

    override fun onDetached() {
        // Clearing the container disposes pending deletes, so their callbacks do not reach a view
        // that has gone.
        deleteDisposables.clear()
        super.onDetached()
    }

    fun setPersonProfiles(profiles: List<PersonProfile>?) {
        this.profiles.apply {
            clear()
            if (profiles != null) {
                addAll(profiles)
            }
        }
        bindPillboxProfiles()
    }

    private fun bindPillboxProfiles() {
        sortProfiles()
        view?.bindProfiles(profiles)
        if (profiles.isNotEmpty()) {
            view?.showProfiles()
        } else {
            view?.showNoProfiles()
        }
    }

    private fun sortProfiles() {
        // Default profiles go first. The rest are ordered by String.compareTo on the name, so
        // "Ann" comes before "Bob" and "Zed" comes before "ann". Null names sort after all
        // other names.
        profiles.sortWith { left, right ->
            if (left.byDefault == true) return@sortWith if (right.byDefault == true) 0 else -1
            if (right.byDefault == true) return@sortWith 1
            return@sortWith nullsLast<String>().compare(left.name, right.name)
        }
    }

    fun onClickAddProfile() {
        if (profiles.size >= MAX_PROFILES) {
            view?.showTooMachProfilesError()
        } else {
            view?.createProfile(profiles.map { profile -> profile.name.orEmpty() })
        }
    }

    fun onProfileCreated(pillboxProfile: PillboxProfile?) {
        val profile = pillboxProfile?.profile
        if (profile != null) {
            // The new profile is added at the end and moved to its sorted place by the bind that
            // follows. A null profile changes nothing.
            profiles.add(profile)
            checkAvailablePillboxes = true
            selectedProfileId = profile.id
            bindPillboxProfiles()
        }
    }

    fun onClickProfile(position: Int, profile: PersonProfile) {
        view?.viewProfile(
            position,
            PillboxProfile(profile, ArrayList(), ArrayList()),
            names = getNames().apply {
                // Only the first matching name is removed. For names [Ann, Bob], clicking Bob
                // passes [Ann], and a name held by two profiles stays in the list once.
                profile.name?.let { remove(it) }
            }
        )
    }

    fun onClickEditProfile(position: Int, profile: PersonProfile) {
        view?.editProfile(
            position,
            PillboxProfile(profile, ArrayList(), ArrayList()),
            names = getNames().apply {
                profile.name?.let { remove(it) }
            }
        )
    }

    fun onClickDeleteProfile(position: Int, profile: PersonProfile) {
        view?.showDeleteProfileConfirmation(position, profile)
    }

    fun onDeleteProfileConfirmed(position: Int, profile: PersonProfile?) {
        if (profile != null) {
            // Every delete subscription is held for disposal.
            pillboxManager.deletePillboxProfile(profile.id)
                .executeWithProgress()
                .subscribe({
                    // Do nothing.
                }, {
                    view?.notifyDeleteProfileFailed()
                }, {
                    // The row is removed at the position captured when the confirmation was shown.
                    // An error leaves the list untouched.
                    profiles.removeAt(position)
                    checkAvailablePillboxes = true
                    bindPillboxProfiles()
                }).also { deleteDisposables.add(it) }
        }
    }

    fun onEditPillboxProfile(pillboxProfile: PillboxProfile?) {
        val profile = pillboxProfile?.profile ?: return
        val id = profile.id
        checkAvailablePillboxes = true
        selectedProfileId = id
        // The row is found by id, not by position. selectedProfileId is set even when no row
        // matches.
        val position = profiles.indexOfFirst { it.id == id }
        if (position >= 0) {
            profiles[position] = profile
            bindPillboxProfiles()
        }
    }

    private fun replacePillbox(pillboxProfile: PillboxProfile?) {
        val profile = pillboxProfile?.profile ?: return
        val id = profile.id
        val position = profiles.indexOfFirst { it.id == id }
        if (position >= 0) {
            profiles[position] = profile
            bindPillboxProfiles()
        }
    }

    fun onViewPillboxProfile(position: Int, pillboxProfile: PillboxProfile?) {
        if (pillboxProfile == null) {
            // A null profile returned from the view screen drops that row; otherwise the row is
            // replaced in place.
            profiles.removeAt(position)
        } else {
            profiles[position] = pillboxProfile.profile
        }
        checkAvailablePillboxes = true
        bindPillboxProfiles()
    }

    private fun getNames(): MutableList<String> {
        // Null names become empty strings, so the list has exactly one entry per profile.
        return profiles.map { profile -> profile.name.orEmpty() }.toMutableList()
    }

}
