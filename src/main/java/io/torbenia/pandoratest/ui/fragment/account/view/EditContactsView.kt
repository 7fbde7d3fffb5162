/*
 * A presenter drives a contacts screen through these calls: binding email, phone and address with
 * their clear-button visibility, flagging an invalid email or phone, and reporting the save
 * result.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.ui.base.BaseView

interface EditContactsView : BaseView {

    fun bindEmail(email: String?)

    fun bindPhone(phone: String?)

    fun bindAddress(address: String?)

    fun bindClearEmailVisibility(visible: Boolean)

    fun bindClearPhoneVisibility(visible: Boolean)

    fun bindClearAddressVisibility(visible: Boolean)

    fun showIncorrectEmailError()

    fun showIncorrectPhoneError()

    fun requestEmailCodeConfirmation()

    fun notifyContactsSaveSuccessful()

    fun notifyContactsSaveFailed()
}
