/*
 * Extends the event contract for an event list, with empty and filled states.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Event

interface EventsView : BaseEventView {

    fun showEvents()

    fun showNoEvents()

    fun bindEvents(events: MutableList<Event>)

    /**
     * Passes the list position with the event.
     */
    fun openEvent(position: Int, event: Event)

}
