/*
 * Contract the presenter drives to render the user data screen. The bind methods push single
 * values or status badges, and the show and hide methods switch dialogs, badges and whole-screen
 * states. The edit and open methods hand off to other screens, carrying the current values. Where
 * a visible flag is passed, the presenter has already decided it from the text being non-empty.
 */
package io.torbenia.pandoratest.ui.fragment.account.user_data

import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BaseView

interface UserDataView : BaseView {

    fun bindProfile(profile: Profile?)

    fun bindFullName(fullName: String?, visible: Boolean)

    fun bindBirthDate(birthDate: String?, visible: Boolean)

    fun bindSex(sex: String?, visible: Boolean)

    fun showLoadProfileFailedError()

    fun hideContent()

    fun showErrorLayout()

    fun bindEmail(email: String?)

    fun bindPhone(phone: String?)

    fun bindAddress(address: String?)

    fun bindEmailNoConfirmation()

    fun bindPhoneNonConfirmed()

    fun bindPhoneConfirmed()

    fun bindAddressNonConfirmed()

    fun hideAddressStatus()

    fun bindAddressConfirmed()

    fun hidePhoneStatus()

    fun bindWardsVisibility(visible: Boolean)

    /**
     * The presenter passes true for withPhoneInput only on the phone-required path for a ward
     * profile.
     */
    fun openFeedbackInput(
        confirmationType: UserDataFragment.ConfirmationType?,
        withPhoneInput: Boolean
    )

    fun openWards()

    fun showConfirmationError(errorRes: Int)

    fun showInformationDialog(stringResId: Int)

    /**
     * addressLine receives the plain address text, and address receives the structured details
     * held alongside it in contacts.
     */
    fun editAddress(addressLine: String?, address: Address?, addressStatus: AddressStatus?)

    fun showEmailConfirmationCodeSent(email: String)

    fun hideEmailConfirmation()

    fun bindEmailConfirmed()

    fun editEmail(email: String?, emailState: EmailState?)

    fun editPhone(phone: String?, phoneStatus: PhoneStatus?)
}
