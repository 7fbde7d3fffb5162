/*
 * Calls the presenter makes on its screen: binding and showing the list or its empty state,
 * opening the create, view and edit screens, and showing errors or the delete prompt.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profiles

import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface PillboxProfilesView : BaseView {

    fun bindProfiles(profiles: List<PersonProfile>)

    fun showProfiles()

    fun showNoProfiles()

    fun createProfile(names: List<String>)

    fun viewProfile(position: Int, pillboxProfile: PillboxProfile, names: List<String>)

    fun editProfile(position: Int, pillboxProfile: PillboxProfile, names: List<String>)

    fun showTooMachProfilesError()

    fun showDeleteProfileConfirmation(position: Int, profile: PersonProfile)

    fun notifyDeleteProfileFailed()

}
