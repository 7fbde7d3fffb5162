/*
 * Navigation contract for the online-doc root. Each bind calls exactly one open method, passing
 * the profile and the channels that screen needs, and the presenter hides the error before
 * retrying.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.root

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface OnlineDocRootView : BaseView {

    fun openNoChannels(profile: OnlineDocProfile)

    fun openOpenedChannel(profile: OnlineDocProfile, activeChannel: OnlineDocChannel, closedChannels: List<OnlineDocChannel>)

    fun openClosedChannels(profile: OnlineDocProfile, closedChannels: List<OnlineDocChannel>)

    fun openPausedChannel(profile: OnlineDocProfile, pausedChannel: OnlineDocChannel, closedChannels: List<OnlineDocChannel>)

    fun hideError()
}
