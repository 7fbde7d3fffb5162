/*
 * Declares what a presenter can ask the pillbox profile editing screen to do. It opens the gender,
 * birthday and email pickers, writes field values and switch states into the form, and switches
 * the allergen and disease sections between a list and an empty state. It also reports the outcome
 * of a save, including a name that is already taken.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile

import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.PillboxProfile
import io.torbenia.pandoratest.model.Sex
import io.torbenia.pandoratest.ui.base.BaseView

import java.util.Date

interface EditPillboxProfileView : BaseView {

    fun openPickGender(sex: Sex?)

    fun openPickBirthday(birthday: Date?)

    fun bindAllergens(allAllergens: List<Allergen?>)

    fun showAllergens()

    fun showNoAllergens()

    fun bindDiseases(allDiseases: List<Disease?>)

    fun showDiseases()

    fun showNoDiseases()

    fun bindBirthday(birthday: String?)

    fun bindName(name: String?)

    fun bindMale(gender: Sex?)

    fun bindFemale()

    fun bindPregnancy(pregnancy: Boolean)

    fun bindLactation(lactation: Boolean)

    fun bindFullEnabled(enabled: Boolean)

    fun bindPolicy(policy: String?)

    fun bindPolicyOwner(owner: String?)

    fun bindEmailConfirmed()

    fun bindEmailNonConfirmed()

    fun bindEmail(email: String?)

    fun bindNoEmail()

    fun openEditEmail(email: String?, emailState: EmailState?)

    fun bindSendNotifications(checked: Boolean)

    fun bindDuplicateEmailNotifications(checked: Boolean)

    /**
     * Unlike the other email methods, this one takes a non-null address.
     */
    fun showEmailConfirmationCodeSent(email: String)

    fun notifyProfileSaveSuccessful(pillboxProfile: PillboxProfile)

    fun notifySaveProfileFailed()

    fun showProfileNameAlreadyExists()

}
