/*
 * Loads the cycle list, sorts it newest start first, and binds it to the attached view, which then
 * shows either the list or an empty state. The presenter also holds event types that it only
 * passes along when a cycle is opened. onAttached loads when no cycles are cached and otherwise
 * rebinds the cache. The edit and delete callbacks clear the cache, so the next attach fetches
 * again.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CyclesView
import io.reactivex.disposables.Disposable

class CyclesPresenter (private val womanCalendarManager: WomanCalendarManager)
    : BasePresenter<CyclesView>() {

    private var disposable : Disposable? = null

    private val cycles = ArrayList<Cycle>()
    /**
     * This presenter never fetches these itself; they are stored only so openCycle can forward
     * them.
     */
    private val eventTypes = ArrayList<EventType>()

    override fun onAttached(view: CyclesView) {
        // An empty list also means "not loaded", so an account with no cycles reloads on every
        // attach.
        if(cycles.isEmpty()) {
            loadCycles()
        } else {
            bindCycles()
        }
    }

    override fun onDetached() {
        disposable?.dispose()
        super.onDetached()
    }

    private fun loadCycles() {
        // With no view attached, nothing happens, so a refresh while detached starts no request.
        view?.let {
            disposable?.dispose()

            disposable = executeWithProgress(
                    womanCalendarManager.getCycleList()
            ).subscribe(
                    {
                        setCycles(it)
                        // setCycles has already bound the sorted list; this call passes it on to
                        // the view as well.
                        view?.notifyCyclesLoadSuccessful(cycles)
                    },
                    {
                        processException(it)
                    }
            )
        }

    }

    /**
     * A null argument gives an empty list and the no-cycles state; otherwise cycles are sorted by
     * startDate descending, so a cycle starting 10 days ago comes before one starting 40 days ago.
     */
    fun setCycles(cycles: List<Cycle>?) {
        this.cycles.clear()
        cycles?.apply {
            this@CyclesPresenter.cycles.addAll(
                    sortedWith(Comparator { o1, o2 ->
                        o2.startDate.compareTo(o1.startDate)
                    })
            )
        }
        bindCycles()
    }

    fun setEventTypes(eventTypes: ArrayList<EventType>?) {
        this.eventTypes.clear()
        eventTypes?.let {
            this.eventTypes.addAll(it)
        }
    }

    private fun bindCycles() {
        view?.apply {
            bindCycles(cycles)
            when {
                cycles.isEmpty() -> showNoCycles()
                else -> {
                    showCycles()
                }
            }
        }
    }

    fun onClickCycle(cycle: Cycle) {
        view?.openCycle(cycle, eventTypes)
    }

    fun onEventEdited() {
        cycles.clear()
        executeWhenAttach {
            view?.notifyEditEventSuccessful()
        }
    }

    fun onEventDeleted() {
        cycles.clear()
        executeWhenAttach {
            view?.notifyDeleteEventSuccessful()
        }
    }

    fun onCallRefresh() {
        loadCycles()
    }

    fun onClickRetry() {
        loadCycles()
    }
}
