/*
 * Adds a month calendar and a per-day event list to the cycle summary. The presenter binds the
 * month, its days, event types and events, and shows or hides the list. It also asks the view to
 * open the type picker, an existing event or a new event.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import java.util.ArrayList
import java.util.Date

interface CalendarView : BaseCycleInfoView {
    fun bindDate(date: Date)
    fun bindEventsDate(date: String)
    fun bindMonth(month: Date)
    fun bindMonthDays(month: Date, days: List<Day>)
    fun bindEventTypes(eventTypes: List<EventType>)
    fun bindEvents(events: List<Event>)
    fun bindAddEventVisible(visible: Boolean)

    fun openEventTypes(eventTypes: ArrayList<EventType>, minEventDate: Date)
    fun viewEvent(event: Event, eventTypes: EventType)
    fun createNewEvent(eventType: EventType, date: Date)

    fun hideEvents()
    fun showEvents()
    fun showCalendarError()
    fun showContent()
}
