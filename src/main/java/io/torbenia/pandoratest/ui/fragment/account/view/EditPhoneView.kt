/*
 * Calls a presenter makes on a phone-editing screen: empty, confirmed and unconfirmed states, the
 * confirm and save buttons, and the results of saving or confirming.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.PhoneStatus
import io.torbenia.pandoratest.ui.base.BaseView

interface EditPhoneView : BaseView {
    fun bindPhone(phone: String?)
    fun bindPhoneEmpty()
    fun bindPhoneConfirmed()
    fun bindPhoneNotConfirmed()
    fun bindConfirmButton(visible: Boolean)
    fun bindSaveButton(visible: Boolean)
    /**
     * The phone is non-null, but the status may be null.
     */
    fun notifySavePhoneSuccessful(phone: String, phoneStatus: PhoneStatus?)
    fun notifyPhoneConfirmationSuccessful(phone: String, phoneStatus: PhoneStatus?)
    fun notifySavePhoneFailed()
    fun notifyPhoneConfirmationFailed()
}
