/*
 * Switches the screen between a calendar mode and a statistics mode, passing the same stored info
 * and event types to whichever mode opens. isCalendar remembers the mode, so onAttached reopens it
 * after a reattach. The click handlers set the mode, refresh the options menu and then open the
 * matching content. setInfo and setEventTypes only store data, which reaches the view on the next
 * open.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.WomanCalendarView

class WomanCalendarPresenter : BasePresenter<WomanCalendarView>() {

    /**
     * Starts as true, so the first attach shows the calendar. Only the two click handlers change
     * it.
     */
    var isCalendar: Boolean = true
        private set
    val isStatistics: Boolean
        get() = !isCalendar

    private var info: Info? = null
    fun setInfo(info: Info?) {
        this.info = info
    }

    private val eventTypes: ArrayList<EventType> = arrayListOf()
    fun setEventTypes(eventTypes: List<EventType>) {
        // Copies the elements into the presenter's own list, replacing what was there before.
        this.eventTypes.clear()
        this.eventTypes.addAll(eventTypes)
    }

    override fun onAttached(view: WomanCalendarView) {
        when (isCalendar) {
            true -> openCalendar()
            false -> openStatistics()
        }
    }

    fun onClickShareReport() {
        view?.openShareReport()
    }

    fun onClickCalendar() {
        isCalendar = true
        invalidateOptionsMenu()
        openCalendar()
    }

    fun onClickStatistics() {
        isCalendar = false
        invalidateOptionsMenu()
        openStatistics()
    }

    private fun openCalendar() {
        // Read once so that all three view calls receive the same value.
        val info = this.info
        view?.apply {
            bindCalendarInfo(info)
            bindCalendarEventTypes(eventTypes)
            openCalendar(
                info = info,
                eventTypes = eventTypes
            )
        }
    }

    private fun openStatistics() {
        val info = this.info
        view?.apply {
            bindStatisticsInfo(info)
            bindStatisticsEventTypes(eventTypes)
            openStatistics(
                info = info,
                eventTypes = eventTypes
            )
        }
    }
}
