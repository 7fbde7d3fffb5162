/*
 * Decides which child screen the online-doc root shows. It fetches the current channel for the
 * present date, then the closed channels, caches both, and routes the view to a paused, opened,
 * closed-list or empty screen. The initialized flag lets a reattached view be rebound from the
 * cache instead of reloading.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.root

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.ArrayList
import java.util.Date

class OnlineDocRootPresenter(private val onlineDocManager: OnlineDocManager) : BasePresenter<OnlineDocRootView>() {

    private var onlineDocProfile: OnlineDocProfile? = null
    private var activeChannel: OnlineDocChannel? = null
    private val closedChannels: MutableList<OnlineDocChannel> = ArrayList()

    /**
     * Set only after a complete successful load, and cleared whenever a new profile is set.
     */
    private var initialized: Boolean = false

    /**
     * A new view gets cached results if a load has finished; otherwise it starts one.
     */
    override fun onAttached(view: OnlineDocRootView) {
        if (initialized) {
            bindOnlineDocChannels()
        } else {
            loadOnlineDocChannels()
        }
    }

    fun setOnlineDocProfile(onlineDocProfile: OnlineDocProfile?) {
        this.onlineDocProfile = onlineDocProfile
        initialized = false
        activeChannel = null
        closedChannels.clear()
        loadOnlineDocChannels()
    }

    private fun loadOnlineDocChannels() {
        // Loading runs only while a view is attached and the profile has a code; otherwise
        // onAttached starts it later.
        view ?: return
        val code = onlineDocProfile?.code ?: return
        // An empty current-channel result becomes false, so closed channels are fetched whether or
        // not an active channel exists; the boolean is then discarded.
        val disposable = onlineDocManager.getCurrentChannel(code, Date())
                .doOnSuccess { activeChannel = it }
                .map { true }
                .toSingle(false)
                .flatMap { onlineDocManager.getClosedChannels(code) }
                .doOnSuccess {
                    // Replaces rather than appends, so a retry does not duplicate entries.
                    closedChannels.clear()
                    closedChannels.addAll(it)
                }
                .executeWithProgress()
                .subscribe({
                    initialized = true
                    bindOnlineDocChannels()
                }, {
                    processException(it)
                })
        addDisposable(disposable)
    }

    private fun bindOnlineDocChannels() {
        val profile = onlineDocProfile ?: return
        when {
            // Priority: a paused active channel, then any active channel, then a non-empty closed
            // list, else nothing. For example, an unpaused active channel with two closed ones
            // opens the opened-channel screen with both.
            activeChannel?.paused == true -> {
                activeChannel?.let {
                    view?.openPausedChannel(profile, it, closedChannels)
                    return
                }
            }
            activeChannel != null -> activeChannel?.let {
                view?.openOpenedChannel(profile, it, closedChannels)
                return
            }
            closedChannels.isNotEmpty() -> {
                view?.openClosedChannels(profile, closedChannels)
                return
            }
        }
        // Reached only when no branch returned: no active channel and no closed channels.
        view?.openNoChannels(profile)
    }

    /**
     * Hides the error, then reloads with the same profile code.
     */
    fun onClickRetry() {
        view?.hideError()
        loadOnlineDocChannels()
    }
}
