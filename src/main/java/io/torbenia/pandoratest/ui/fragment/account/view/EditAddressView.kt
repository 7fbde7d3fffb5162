/*
 * Declares the calls a presenter makes on an address-editing screen: binding the address and house
 * type, showing suggestions and required-field messages, toggling the save and confirm buttons,
 * and reporting save and confirmation outcomes.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.HouseType
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.ui.base.BaseView

interface EditAddressView : BaseView {

    fun bindAddress(address: String?)

    fun hideMessage()

    fun showAddressRequiredMessage()

    fun bindHouseTypeLayout(visible: Boolean)

    fun bindNoFlat(checked: Boolean)

    fun bindHouseType(houseType: HouseType?)

    fun bindSuggestions(suggestions: List<SuggestionAddress>)

    fun hideSuggestions()

    fun bindSaveButton(visible: Boolean)

    fun bindAddressEmpty()

    fun bindAddressConfirmed()

    fun bindAddressNotConfirmed()

    fun bindConfirmButton(visible: Boolean)

    fun openHouseTypes(houseType: HouseType?)

    /**
     * The address text, details and status are all nullable, so the receiver must handle any of
     * them being absent. The confirmation callback has the same shape.
     */
    fun notifySaveAddressSuccessful(address: String?, addressDetails: Address?, addressStatus: AddressStatus?)

    fun notifySaveAddressFailed()

    fun showFlatRequiredMessage()

    fun showHouseRequiredMessage()

    fun showSuggestions()

    fun notifyAddressConfirmationSuccessful(address: String?, addressDetails: Address?, addressStatus: AddressStatus?)

    fun notifyAddressConfirmationFailed()
}
