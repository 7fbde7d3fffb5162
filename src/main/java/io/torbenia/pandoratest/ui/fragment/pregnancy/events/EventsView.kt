/*
 * Screen contract that adds list display and navigation to the inherited event-action callbacks.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import io.torbenia.pandoratest.model.pregnancy.Event

interface EventsView : EventActionsView {
    fun openEvent(position: Int, event: Event)

    fun bindEvents(events: List<Event>)

    fun showEvents()

    fun hideEvents()
}
