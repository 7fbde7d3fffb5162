/*
 * Lists cycles or shows an empty state, and opens one cycle together with its event types. It also
 * has callbacks for loaded cycles and for event edits and deletions.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.ArrayList

interface CyclesView : BaseView {
    fun bindCycles(cycles: List<Cycle>)
    fun showCycles()
    fun showNoCycles()
    fun openCycle(cycle: Cycle, eventTypes: ArrayList<EventType>)
    fun notifyCyclesLoadSuccessful(cycles: ArrayList<Cycle>)
    fun notifyDeleteEventSuccessful()
    fun notifyEditEventSuccessful()
}
