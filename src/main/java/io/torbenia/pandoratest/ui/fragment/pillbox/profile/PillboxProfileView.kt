/*
 * Lists the callbacks the profile presenter uses to render the screen and report load, save and
 * delete results. Most bind methods take a value plus a visible flag that the presenter computes
 * from null or empty data.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.profile

import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface PillboxProfileView : BaseView {

    fun bindName(name: String?, visible: Boolean)

    fun bindPolicy(policy: String?, visible: Boolean)

    fun bindPolicyOwner(policyOwner: String?, visible: Boolean)

    fun bindBirthday(birthday: String?, visible: Boolean)

    fun bindGender(gender: String?, visible: Boolean)

    /**
     * The presenter calls exactly one of bindFemale and bindMale on each profile bind.
     */
    fun bindFemale(pregnancy: Boolean, lactation: Boolean)

    fun bindMale()

    fun bindAllergens(allergens: List<Allergen>)

    fun bindDiseases(diseases: List<Disease>)

    fun bindNotifications(notify: Boolean)

    fun bindEmail(email: String?, visible: Boolean)

    fun showEmailConfirmationCodeSent(email: String)

    fun showEmailConfirmed()

    fun showEmailUnConfirmed()

    fun hideEmailConfirmation()

    fun showContent()

    fun notifyProfileSaveSuccessful(pillboxProfile: PillboxProfile)

    fun notifySaveProfileFailed()

    fun notifyDeleteProfileSuccessful()

    fun notifyDeleteProfileFailed()

    fun confirmDeletePillbox(name: String?)

    fun openEditProfile(pillboxProfile: PillboxProfile)

    fun openEditEmail(email: String, emailState: EmailState?)

    /**
     * Called after bindAllergens with the list size when the list is non-empty; hideAllergens
     * takes its place for an empty or absent list.
     */
    fun showAllergens(count: Int)

    fun hideAllergens()

    fun showDiseases(count: Int)

    fun hideDiseases()
}
