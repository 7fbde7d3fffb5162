/*
 * Callbacks through which the presenter binds one of four placeholder text sets on the screen and
 * asks it to open the closed-channels screen.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.no_channel

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface NoChannelView : BaseView {
    fun openClosedChannels(profile: OnlineDocProfile, closedChannels: List<OnlineDocChannel>)
    fun bindPausedPregnancyChannel()
    fun bindNoPregnancyChannels()
    fun bindPausedChannel()
    fun bindNoChannels()
}
