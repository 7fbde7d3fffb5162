/*
 * View contract for a PIN lock screen: setup, confirmation and unlock states, biometric unlock
 * given a Cipher, input and error binding, and callbacks for successful unlock, setup or logout.
 */
package io.torbenia.pandoratest.ui.activity.view

import io.torbenia.pandoratest.ui.base.BaseView
import javax.crypto.Cipher

interface LockView : BaseView {
    fun bindInput(input: String?)
    fun bindHomeButtonVisible(visible: Boolean)
    fun bindResetVisible(visible: Boolean)
    fun bindBiometricEnabled(isEnabled: Boolean)

    fun showSetupState()
    fun showConfirmationState()
    fun showUnlockState(isBiometricEnabled: Boolean)

    fun openBiometricDialog(cipher: Cipher?)

    fun showErrorIncorrect()
    fun showErrorNotEquals()
    fun hideError()

    fun notifyUnlockSuccessful()
    fun notifySetupSuccessful()
    fun notifyLogoutSuccessful()
}
