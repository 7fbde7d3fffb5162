/*
 * Shows one cycle's events grouped by date, with event types keyed by String. It switches between
 * the list and an empty state, opens a chosen event, and reports edits and deletions.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface CycleView : BaseView {
    fun bindTitle()
    fun bindEvents(dates: Map<Date, List<Event>>)
    fun bindEventTypes(eventTypes: Map<String, EventType>)
    fun showEvents()
    fun showNoEvents()
    fun notifyDeleteEventSuccessful()
    fun notifyEditEventSuccessful()
    fun openEvent(event: Event, eventType: EventType)
}
