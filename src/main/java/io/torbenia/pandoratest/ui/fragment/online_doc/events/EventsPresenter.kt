/*
 * Loads a channel's events through the manager, caches them and pushes the cache to the attached
 * view, which shows either the list or a no-events state. The initialized flag decides whether
 * attaching reuses the cache or fetches again. A finished load or a non-null setEvents sets the
 * flag, and invalidate clears it. onEventChanged patches a single cached event in place by its
 * position.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.events

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.ui.fragment.online_doc.base_event.BaseEventPresenter

class EventsPresenter(
    onlineDocManager: OnlineDocManager
) : BaseEventPresenter<EventsView>(onlineDocManager) {

    private var initialized = false

    private val events = mutableListOf<Event>()

    override fun onAttached(view: EventsView) {
        if (initialized) {
            bindEvents()
        } else {
            loadEvents()
        }
    }

    /**
     * Does nothing when no channel is set. The flag drops to false on subscribe, so after a failed
     * load the next attach fetches again.
     */
    private fun loadEvents() {
        channel?.let { channel ->
            addDisposable(
                executeWithProgress(onlineDocManager.getEvents(channel.id))
                    .doOnSubscribe { initialized = false }
                    .doOnSuccess { initialized = true }
                    .subscribe({
                        setEvents(it)
                    }, {
                        processException(it)
                    })
            )
        }
    }

    /**
     * A null list empties the cache without marking it loaded, and the view is still bound, so it
     * shows the no-events state.
     */
    fun setEvents(events: List<Event>?) {
        this.events.clear()
        if (events != null) {
            this.initialized = true
            this.events.addAll(events)
        }
        bindEvents()
    }

    /**
     * Skipped while no view is attached, and onAttached binds the cache later.
     */
    private fun bindEvents() {
        view?.apply {
            bindEvents(events)
            if (events.isEmpty()) {
                showNoEvents()
            } else {
                showEvents()
            }
        }
    }

    /**
     * Clears medical organizations and reloads events
     */
    fun refresh() {
        medicalOrganizations.clear()
        loadEvents()
    }

    fun onClickEvent(position: Int, event: Event) {
        channel?.let {
            view?.openEvent(it, event, position)
        }
    }

    fun invalidate() {
        initialized = false
        loadEvents()
    }

    /**
     * The position must index the cached list, and a null event changes nothing.
     */
    fun onEventChanged(event: Event?, position: Int) {
        if (event != null) {
            events[position] = event
            bindEvents()
        }
    }

    fun onClickRetry() {
        loadEvents()
    }
}
