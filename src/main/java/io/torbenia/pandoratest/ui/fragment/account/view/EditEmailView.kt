/*
 * Lists what a presenter can show on an email-editing screen: the email's empty, confirmed and
 * code-sent states, the save button, and the results of sending a code or saving.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.ui.base.BaseView

interface EditEmailView : BaseView {
    fun bindEmail(email: String?)
    fun bindEmailEmpty()
    fun bindEmailConfirmed()
    fun bindEmailNonConfirmationCodeSent()
    fun bindEmailConfirmationCodeSentRetry()
    /**
     * The timeout is passed in whole seconds.
     */
    fun bindEmailConfirmationCodeSent(timeoutInSeconds: Int)
    fun bindSaveButton(visible: Boolean)
    fun notifyEmailConfirmationCodeSent(email: String, emailState: EmailState)
    fun notifyEmailConfirmationCodeSendFailed()
    fun notifySaveEmailSuccessful(email: String, emailState: EmailState)
    fun notifySaveEmailFailed()
}
