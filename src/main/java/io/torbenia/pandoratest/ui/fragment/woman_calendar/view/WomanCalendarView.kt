/*
 * Hosts the calendar and statistics screens. The presenter binds Info and event types to each one
 * separately, opens either screen with that data, and can open the report sharing screen.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.base.BaseView

interface WomanCalendarView : BaseView {
    fun bindStatisticsInfo(info: Info?)
    fun bindCalendarInfo(info: Info?)
    fun bindCalendarEventTypes(eventTypes: List<EventType>)
    fun bindStatisticsEventTypes(eventTypes: List<EventType>)
    fun openCalendar(info: Info?, eventTypes: List<EventType>)
    fun openStatistics(info: Info?, eventTypes: List<EventType>)
    fun openShareReport()
}
