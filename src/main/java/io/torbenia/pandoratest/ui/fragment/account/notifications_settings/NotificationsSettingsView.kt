/*
 * The calls NotificationsSettingsPresenter makes on its screen: binding the three flags and the
 * pillbox list, opening the per-pillbox settings screen, reporting a failed save, and switching
 * between the settings content and the error layout.
 */
package io.torbenia.pandoratest.ui.fragment.account.notifications_settings

import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.PillboxNotificationsSettings
import io.torbenia.pandoratest.ui.base.BaseView

interface NotificationsSettingsView : BaseView {

    fun bindDataChecked(checked: Boolean)

    fun bindPushChecked(checked: Boolean)

    fun bindEmailChecked(checked: Boolean)

    fun bindPillboxNotificationSettings(pillboxNotificationSettings: List<PillboxNotificationsSettings>)

    fun openPillboxNotificationSettings(notificationsSettings: NotificationsSettings, pillboxNotificationsSettings: PillboxNotificationsSettings)


    fun showSaveSettingsError()

    /** скрыть [#layoutError] и отобразить [#nestedScrollView] */
    fun showSettings()

    /** скрыть [#layoutError] */
    fun hideErrorLayout()

}
