/*
 * Calls a presenter makes on a notification settings screen: binding the name, the send flag and
 * the email with its confirmation state, opening email editing, and reporting changed settings or
 * send and load errors.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.ui.base.BaseView

interface PillboxNotificationSettingsView : BaseView {
    fun bindName(name: String?)
    fun bindSend(send: Boolean)
    fun bindEmail(email: String?)
    fun bindEmailUnConfirmed()
    fun bindEmailConfirmed()
    fun bindEmailChecked(duplicateEmail: Boolean)
    fun editEmail(email: String?, emailState: EmailState?)
    fun showEmailConfirmationCodeSent(email: String)
    fun hideEmailConfirmation()
    fun notifyNotificationSettingsChanged(settings: NotificationsSettings)
    fun showSendSettingsError()
    fun showLoadingSettingsError()
}
