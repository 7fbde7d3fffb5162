/*
 * Loads the user's cycles and shows them as a bar chart that can be paged. loadData reuses the
 * cached cycles list or fetches it from the manager, binds the date range and the chart, then runs
 * loadCycleInfo and binds that too. Content is shown only after both steps succeed. The same
 * cached list feeds the chart lists and the cycle-info screen opened from the chart. Clearing it
 * makes the next loadData fetch again. The chart shows a window of up to visibleCyclesCount
 * entries starting at firstVisibleCycle, and the arrow clicks move that window one entry at a
 * time.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.StatisticsView
import io.torbenia.pandoratest.util.formatDateShort
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.math.min

class StatisticsPresenter(
    womanCalendarManager: WomanCalendarManager
) : BaseCycleInfoPresenter<StatisticsView>(womanCalendarManager) {

    /**
     * Width of the chart window. With 10 cycles, firstVisibleCycle can move from 0 to 3.
     */
    private val visibleCyclesCount: Int = 7

    private val cycles: ArrayList<Cycle> = arrayListOf()
    private val eventTypes: ArrayList<EventType> = arrayListOf()

    /**
     * Each entry holds two (value, color) pairs. The first is the cycle duration with the normal
     * or exceed color, the second is the menstruation duration with its color. Entries share their
     * index with cyclesChartLabels.
     */
    private val cyclesChartValues: MutableList<List<Pair<Int, Int>>> = mutableListOf()
    private val cyclesChartLabels: MutableList<String> = mutableListOf()

    /**
     * Index in the chart lists of the first bar shown. It is reset to 0 whenever the chart data is
     * rebuilt.
     */
    private var firstVisibleCycle: Int = 0

    private var dataDisposable: Disposable? = null

    override fun onAttached(view: StatisticsView) {
        loadData()
    }

    private fun loadData() {
        // Disposes any earlier load so that a retry or invalidate does not leave two chains
        // binding results.
        dataDisposable?.dispose()
        dataDisposable = loadCycles()
            .doOnSuccess { bindCycles() }
            .flatMap {
                loadCycleInfo()
                    .doOnSuccess { bindCycleInfo() }
            }
            .executeWithProgress()
            .subscribe({
                view?.showContent()
            }) { processException(it) }
    }

    private fun loadCycles(): Single<List<Cycle>> {
        // The cache counts as filled only when it is non-empty, so a manager result with no cycles
        // leads to a fresh fetch on every load.
        if (cycles.isNotEmpty()) {
            return Single.just(cycles)
        }
        return womanCalendarManager
            .getCycleList()
            .doOnSuccess { setCycles(it) }
    }

    /**
     * A null list leaves the cache empty.
     */
    fun setCycles(cycles: List<Cycle>?) {
        this.cycles.clear()
        cycles?.also {
            this.cycles.addAll(it)
        }
    }

    private fun bindCycles() {
        // With no cycles, the date range and chart are skipped and the cycles section is hidden.
        // The range runs from the first entry's start date to the last entry's end date.
        if (cycles.isNotEmpty()) {
            view?.also {
                it.bindCyclesDates(
                    startDate = formatDateShort(cycles.firstOrNull()?.startDate),
                    endDate = formatDateShort(cycles.lastOrNull()?.endDate)
                )
            }
            view?.showCyclesInfo()
            processCycleData()
        } else {
            view?.hideCyclesInfo()
        }
    }


    private fun processCycleData() {
        view?.also {
            val newValues = mutableListOf<List<Pair<Int, Int>>>()
            val newLabels = mutableListOf<String>()

            val cycleNormalColor: Int = it.cycleNormalColor
            val cycleExceedColor: Int = it.cycleExceedColor
            val cycleMenstruationColor: Int = it.cycleMenstruationColor

            cycles.forEach { cycle ->
                val pairs = listOf(
                    Pair(
                        first = cycle.duration,
                        second = when (cycle.durationExceed) {
                            true -> cycleExceedColor
                            false -> cycleNormalColor
                        }
                    ),
                    Pair(
                        first = cycle.menstruationDuration,
                        second = cycleMenstruationColor
                    )
                )
                newValues.add(pairs)

                // The prefix runs up to and including the first '-', and the suffix is the rest.
                // For example, "01.02-28.02" becomes "01.02-\n28.02". Without a '-', indexOf gives
                // -1, so the prefix is empty and the label becomes a newline followed by the whole
                // label.
                val prefix = cycle.label.substring(
                    startIndex = 0,
                    endIndex = cycle.label.indexOf('-') + 1
                )
                val suffix = cycle.label.substring(
                    startIndex = cycle.label.indexOf('-') + 1
                )
                val cycleLabel = "$prefix\n$suffix"
                newLabels.add(cycleLabel)
            }
            // The shared lists are replaced only after both new lists are fully built.
            cyclesChartValues.clear()
            cyclesChartValues.addAll(newValues)
            cyclesChartLabels.clear()
            cyclesChartLabels.addAll(newLabels)

            firstVisibleCycle = 0
        }
        bindCyclesChart()
    }

    private fun bindCyclesChart() {
        view?.also {
            it.bindArrowLeftVisibility(firstVisibleCycle > 0)
            // The right arrow shows while entries remain past the window. With size 10 and first
            // 3, 3+7=10 is not below 10, so the arrow is hidden.
            it.bindArrowRightVisibility(firstVisibleCycle + visibleCyclesCount < cyclesChartValues.size)

            val start = firstVisibleCycle
            // end is clamped to the list size, so fewer than seven cycles gives a shorter slice.
            val end = min(firstVisibleCycle + visibleCyclesCount, cyclesChartValues.size)
            it.bindChartValues(cyclesChartValues.subList(start, end))
            it.bindChartLabels(cyclesChartLabels.subList(start, end))
        }
    }

    override fun onDetached() {
        dataDisposable?.dispose()
    }

    fun onClickChart() {
        view?.openCyclesInfo(cycles = cycles, eventTypes = eventTypes)
    }

    fun onClickChartLeft() {
        // Shifts the window one cycle earlier, then rebinds the arrows and the slices.
        firstVisibleCycle--
        bindCyclesChart()
    }

    fun onClickChartRight() {
        firstVisibleCycle++
        bindCyclesChart()
    }

    fun setEventTypes(eventTypes: List<EventType>) {
        this.eventTypes.clear()
        this.eventTypes.addAll(eventTypes)
    }

    /**
     * Only empties the cache. The fresh fetch happens on the next loadData, from onAttached,
     * onClickRetry or invalidateData.
     */
    fun onEventEdited() {
        // reload data
        cycles.clear()
    }

    fun onEventDeleted() {
        // reload data
        cycles.clear()
    }

    fun onClickRetry() {
        loadData()
    }

    override fun invalidateData() {
        super.invalidateData()
        // Reloads after the base reset. Cached cycles are reused unless they were cleared before.
        loadData()
    }
}
