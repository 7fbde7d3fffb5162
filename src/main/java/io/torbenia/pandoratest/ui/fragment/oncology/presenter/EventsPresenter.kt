package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.ui.fragment.oncology.view.EventsView

/**
 * Events of the current oncology record. The list comes from the caller and is reloaded from the
 * manager on refresh or after an event changed.
 */
class EventsPresenter(oncologyManager: OncologyManager) : BaseEventPresenter<EventsView>(oncologyManager) {

    private val events = mutableListOf<Event>()

    override fun onAttached(view: EventsView) {
        bindEvents()
    }

    /**
     * A null list clears the events, so the empty state is shown.
     */
    fun setEvents(events: List<Event>?) {
        this.events.clear()
        if (events != null) {
            this.events.addAll(events)
        }
        bindEvents()
    }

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

    private fun loadEvents() {
        addDisposable(
            executeWithProgress(oncologyManager.getCurrentEvents())
                .subscribe({ setEvents(it) }, { processException(it) })
        )
    }

    /**
     * Clears the cached places and reloads the events
     */
    fun refresh() {
        places.clear()
        loadEvents()
    }

    fun invalidate() {
        loadEvents()
    }

    fun onClickEvent(position: Int, event: Event) {
        view?.openEvent(position, event)
    }
}
