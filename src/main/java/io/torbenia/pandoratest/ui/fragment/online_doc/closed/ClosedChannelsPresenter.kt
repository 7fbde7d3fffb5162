/*
 * Keeps the closed-channel list for the screen and decides on each attach whether to bind what it
 * already has or fetch it from OnlineDocManager. The initialized flag becomes true only after a
 * non-null list is set. That list comes either from the arguments or from a successful fetch, and
 * both paths go through setClosedChannels.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.base.BasePresenter

class ClosedChannelsPresenter(
    private val onlineDocManager: OnlineDocManager
) : BasePresenter<ClosedChannelsView>() {

    private var onlineDocProfile: OnlineDocProfile? = null

    private val closedChannels: MutableList<OnlineDocChannel> = arrayListOf()

    private var initialized: Boolean = false

    override fun onAttached(view: ClosedChannelsView) {
        if (initialized) {
            bindClosedChannels()
        } else {
            loadClosedChannels()
        }
    }

    fun setOnlineDocProfile(onlineDocProfile: OnlineDocProfile?) {
        this.onlineDocProfile = onlineDocProfile

        // Old data is cleared first. If no view is attached, the load below is skipped and happens
        // on the next attach, because initialized is false.
        initialized = false
        closedChannels.clear()

        loadClosedChannels()
    }

    fun setClosedChannels(channels: Collection<OnlineDocChannel>?) {
        closedChannels.clear()
        channels?.let { closedChannels.addAll(it) }

        // A null list counts as "not loaded", so the next attach fetches rather than showing an
        // empty state.
        initialized = (channels != null)

        bindClosedChannels()
    }

    private fun bindClosedChannels() {
        getView()?.let { view ->
            view.bindClosedChannels(closedChannels)
            // An empty list, for example zero channels fetched, shows the empty text instead of
            // the list.
            if (closedChannels.isNotEmpty()) {
                view.showClosedChannels()
            } else {
                view.hideClosedChannels()
            }
        }
    }

    private fun loadClosedChannels() {
        // Without an attached view, a profile or a profile code, nothing is fetched and no error
        // is shown.
        if (getView() == null) return

        val profile = onlineDocProfile ?: return
        val profileCode = profile.code ?: return

        val disposable = onlineDocManager.getClosedChannels(profileCode)
            .executeWithProgress()
            .subscribe({
                setClosedChannels(it)
            }, {
                processException(it)
            })

        // Registered with the base presenter rather than kept in this class.
        addDisposable(disposable)
    }

    fun onClickRetry() {
        getView()?.hideError()
        loadClosedChannels()
    }
}
