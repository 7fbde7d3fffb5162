/*
 * Contract the events presenter drives: it passes the whole list to bindEvents, then calls
 * showEvents or showNoEvents depending on whether the list is empty.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.events

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.ui.fragment.online_doc.base_event.BaseEventView

interface EventsView : BaseEventView {
    fun bindEvents(events: List<Event>)

    fun showEvents()

    fun showNoEvents()

    fun openEvent(channel: OnlineDocChannel, event: Event, position: Int)
}
