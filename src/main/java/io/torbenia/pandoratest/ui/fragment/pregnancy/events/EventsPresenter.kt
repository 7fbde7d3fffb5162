/*
 * Holds the current event list and pushes it to the view whenever it changes or a view attaches.
 * It shows the list if it has entries and the empty state if not. Confirm, reject and cancel
 * results from the base presenter replace the whole list.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import io.torbenia.pandoratest.model.pregnancy.Event

class EventsPresenter : EventActionsPresenter<EventsView>() {
    private val events: MutableList<Event> = mutableListOf()

    override fun attach(view: EventsView) {
        super.attach(view)
        bindEvents()
    }

    /**
     * A null argument leaves the list empty. Otherwise the elements are copied, so later changes
     * to the caller's collection have no effect here.
     */
    fun setEvents(events: Collection<Event>?) {
        this.events.clear()
        if (events != null) this.events.addAll(events)
        bindEvents()
    }

    private fun bindEvents() {
        view?.apply {
            bindEvents(events)
            if (events.isNotEmpty()) {
                showEvents()
            } else {
                hideEvents()
            }
        }
    }

    fun onClickEvent(position: Int, event: Event) {
        view?.openEvent(position, event)
    }

    override fun onConfirmationSuccessful(events: List<Event>) = setEvents(events)

    override fun onRejectionSuccessful(events: List<Event>) = setEvents(events)

    override fun onCancellationSuccessful(events: List<Event>) = setEvents(events)
}
