/*
 * Holds the profile, paused channel and closed channels copied from the fragment's arguments. When
 * the view attaches, it binds one of four placeholder states. It also tells the menu whether
 * history exists and forwards history taps along with the stored list.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.no_channel

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.base.BasePresenter

class NoChannelPresenter : BasePresenter<NoChannelView>() {
    private val closedChannels = mutableListOf<OnlineDocChannel>()

    private var profile: OnlineDocProfile? = null
    private var pausedChannel: OnlineDocChannel? = null

    fun setProfile(profile: OnlineDocProfile?) {
        this.profile = profile
    }

    fun setPausedChannel(channel: OnlineDocChannel?) {
        pausedChannel = channel
    }

    fun setClosedChannels(channels: List<OnlineDocChannel>?) {
        // Replaces rather than appends; a null argument leaves the list empty.
        closedChannels.clear()
        if (channels != null) closedChannels.addAll(channels)
    }

    val hasClosedChannels: Boolean
        get() = closedChannels.isNotEmpty()

    override fun onAttached(view: NoChannelView) {
        bindState()
    }

    /**
     * Example: a pregnancy profile with a paused channel binds the paused-pregnancy text. A null
     * or non-pregnancy profile with a paused channel binds bindPausedChannel. With no paused
     * channel, bindNoChannels is bound. When no view is attached, nothing happens.
     */
    private fun bindState() {
        when {
            profile?.isPregnancy == true -> if (pausedChannel != null) {
                view?.bindPausedPregnancyChannel()
            } else {
                view?.bindNoPregnancyChannels()
            }
            pausedChannel != null -> view?.bindPausedChannel()
            else -> view?.bindNoChannels()
        }
    }

    fun onClickClosedChannels() {
        // Without a profile the tap is ignored. The list passed on is this presenter's own mutable
        // list.
        profile?.let {
            view?.openClosedChannels(it, closedChannels)
        }
    }
}
