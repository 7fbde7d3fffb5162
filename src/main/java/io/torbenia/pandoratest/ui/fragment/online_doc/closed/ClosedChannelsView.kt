/*
 * Callbacks the presenter drives: hand over the channel list, switch between the list and the
 * empty state, and clear the error.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BaseView

interface ClosedChannelsView : BaseView {
    fun bindClosedChannels(channels: List<OnlineDocChannel>)

    fun showClosedChannels()

    fun hideClosedChannels()

    fun hideError()
}
