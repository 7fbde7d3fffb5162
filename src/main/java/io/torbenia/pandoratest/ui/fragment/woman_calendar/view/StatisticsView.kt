/*
 * Adds a cycle chart to the cycle summary. The view supplies colours for normal, menstruation and
 * exceeded parts. The presenter binds the date range, arrow visibility, chart labels and values,
 * and shows or hides the cycles list.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import java.util.ArrayList
import kotlin.Pair

interface StatisticsView : BaseCycleInfoView {
    fun bindCyclesDates(startDate: String, endDate: String)
    val cycleNormalColor: Int
    val cycleMenstruationColor: Int
    val cycleExceedColor: Int
    fun bindArrowRightVisibility(visible: Boolean)
    fun bindArrowLeftVisibility(visible: Boolean)
    fun bindChartLabels(labels: List<String>)
    fun bindChartValues(values: List<List<Pair<Int, Int>>>)
    fun openCyclesInfo(cycles: ArrayList<Cycle>, eventTypes: ArrayList<EventType>)
    fun showCyclesInfo()
    fun hideCyclesInfo()
    fun showContent()
}
