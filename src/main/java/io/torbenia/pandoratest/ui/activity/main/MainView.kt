/*
 * Defines the callbacks that MainPresenter uses to drive the screen: navigation, the logout
 * result, notification badges, channel unread counts, and settings and profile binding.
 * getScreenType tells the presenter which screen's notifications to mark read, and returning null
 * skips that step.
 */
package io.torbenia.pandoratest.ui.activity.main

import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.notification.ScreenType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface MainView : BaseView {
    fun openHome()
    fun openPillboxDrugs()
    fun openMyData()
    fun showLogoutError()
    fun notifyLogoutSuccessful()
    fun bindChannelsUnreadCount(channels: Map<String, OnlineDocChannel>, count: Map<String, Int>)
    fun bindNotifications(notifications: HashMap<ScreenType, Int?>?, totalCount: Int)
    fun getScreenType(): ScreenType?
    fun bindSettings(settings: Settings?)
    fun bindProfile(profile: Profile?)
    fun bindProfiles(profiles: List<SessionProfile>)
}
