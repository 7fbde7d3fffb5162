/*
 * Fetches the section list of the current channel once, keeps it, and sends the channel and the
 * sections to the view. initialized becomes true only after a successful load, so a failed or
 * skipped load is tried again on the next attach. Without a channel, nothing is requested.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_sections

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.base.BasePresenter

class HelpfulSectionsPresenter(
    private val onlineDocManager: OnlineDocManager,
) : BasePresenter<HelpfulSectionsView>() {

    private var channel: OnlineDocChannel? = null
    private val sections = mutableListOf<Section>()
    private var initialized = false

    /**
     * Returns 0 when no channel is set.
     */
    fun getTrimester() = channel?.trimester ?: 0

    fun setChannel(channel: OnlineDocChannel?) {
        this.channel = channel
        // This only reaches the view if it is already attached. onAttached repeats the binding for
        // later attaches.
        channel?.let { view?.bindChannel(it) }
    }

    override fun onAttached(view: HelpfulSectionsView) {
        channel?.let { view.bindChannel(it) }
        if (initialized) {
            bindSections()
        } else {
            loadSections()
        }
    }

    private fun loadSections() {
        channel?.let { channel ->
            val disposable = executeWithProgress(
                onlineDocManager.getPregnancyArticleSections(channel.id),
            ).subscribe({
                // The flag is set only on success, so a reattach after an error calls loadSections
                // again.
                initialized = true
                setSections(it)
            }, ::processException)
            addDisposable(disposable)
        }
    }

    private fun setSections(sections: List<Section>) {
        this.sections.clear()
        this.sections.addAll(sections)
        bindSections()
    }

    private fun bindSections() {
        view?.bindSections(sections)
    }
}
