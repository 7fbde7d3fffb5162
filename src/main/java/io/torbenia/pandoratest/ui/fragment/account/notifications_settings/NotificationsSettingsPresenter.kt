/*
 * Keeps the last known NotificationsSettings and pushes it to the view. On attach it loads from
 * ProfileManager only while nothing is cached; later attaches just rebind the cache. Each switch
 * change saves a copy with that one flag changed, and the returned settings replace the cache. A
 * failed save shows an error and rebinds, which resets the switches to the cached values.
 */
package io.torbenia.pandoratest.ui.fragment.account.notifications_settings

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.PillboxNotificationsSettings
import io.torbenia.pandoratest.ui.base.BasePresenter

class NotificationsSettingsPresenter
    (private val profileManager: ProfileManager) : BasePresenter<NotificationsSettingsView>() {

    // Stays null until the first successful load; while null, switch and item-click callbacks do
    // nothing.
    private var settings: NotificationsSettings? = null


    override fun onAttached(view: NotificationsSettingsView) {
        if (settings == null)
            loadSettings()
        else
            bindSettings()
    }

    fun setNotificationSettings(settings: NotificationsSettings) {
        this.settings = settings

        bindSettings()
    }


    fun onDataChanged(checked: Boolean) {
        settings?.let {
            // Example: cached dataUpdates is true, and binding sets the switch to true, so the
            // listener reports true, the values are equal and nothing is saved; the user unchecks
            // it, false differs from true, so a save is sent.
            if (checked != it.dataUpdates)
                saveSettings(it.calendarEmails, it.calendarPushes, checked)
        }
    }

    fun onPushChanged(checked: Boolean) {
        settings?.let {
            if (checked != it.calendarPushes)
                saveSettings(it.calendarEmails, checked, it.dataUpdates)
        }
    }

    fun onEmailChanged(checked: Boolean) {
        settings?.let {
            if (checked != it.calendarEmails)
                saveSettings(checked, it.calendarPushes, it.dataUpdates)
        }
    }

    fun onClickRetry() {
        view?.hideErrorLayout()

        loadSettings()
    }

    fun onClickPillboxNotificationSettings(pillboxSettings: PillboxNotificationsSettings) {
        settings?.let { view?.openPillboxNotificationSettings(it, pillboxSettings) }
    }


    private fun loadSettings() {
        profileManager.notificationsSettings
                .executeWithProgress().subscribe(
                        { setNotificationSettings(it) },
                        { processException(it) }).run { addDisposable(this) }
    }

    private fun saveSettings(calendarE: Boolean, calendarP: Boolean, dataU: Boolean) {
        settings?.let {
            // The cache is not touched here; it changes only when the save succeeds and
            // setNotificationSettings runs with the result.
            profileManager.saveNotificationsSettings(it.copy(calendarEmails = calendarE, calendarPushes = calendarP, dataUpdates = dataU))
                    .executeWithProgress().subscribe(
                            { setNotificationSettings(it) },
                            { view?.showSaveSettingsError(); bindSettings() }).run { addDisposable(this) }
        }
    }

    private fun bindSettings() {
        view?.apply {
            bindDataChecked(settings?.dataUpdates ?: false)
            bindPushChecked(settings?.calendarPushes ?: false)
            bindEmailChecked(settings?.calendarEmails ?: false)
            bindPillboxNotificationSettings(settings?.pillboxSettings ?: listOf())

            // While nothing is cached, the switches are reset to false and the list to empty, but
            // the content is not revealed.
            if (settings != null)
                showSettings()
        }
    }

}
