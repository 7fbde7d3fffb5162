/*
 * Loads the events that fall inside one cycle's date range and shows them grouped by day. When a
 * view attaches, the presenter binds the title and event types, then either loads events (if its
 * cache is empty) or rebinds the cached ones. loadData fetches event types first, but only when
 * none were supplied through setEventTypes, and then fetches the events. Each fetch stores its own
 * result in doOnSuccess, so the subscriber only has to bind. The edit and delete callbacks empty
 * the cache, which forces the next attach to reload.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CycleView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date

class CyclePresenter (
        private val womanCalendarManager: WomanCalendarManager)
    : BasePresenter<CycleView>() {

    /**
     * The yyyyMMdd pattern drops the time of day, so formatting and then parsing turns every event
     * on the same day into the same midnight Date in the formatter's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private var disposable : Disposable? = null

    private val events: MutableList<Event> = mutableListOf()
    private val eventTypes: MutableMap<String, EventType> = mutableMapOf()

    /**
     * Assigning a cycle immediately rebinds the title if a view is attached; loadEvents reads this
     * value.
     */
    var cycle: Cycle? = null
        set(value) {
            field = value
            view?.bindTitle()
        }

    override fun onAttached(view: CycleView) {
        view.bindTitle()
        bindEventTypes()
        // An empty list also means "not loaded", so a cycle with no events reloads on every
        // attach.
        if(events.isEmpty()) {
            loadData()
        } else {
            bindEvents()
        }
    }

    override fun onDetached() {
        disposable?.dispose()
    }

    fun setEventTypes(eventTypes: List<EventType>?) {
        this.eventTypes.clear()
        // A null list leaves the map empty; if two types share a code, the later one replaces the
        // earlier.
        eventTypes?.forEach {
            this.eventTypes[it.code] = it
        }
    }

    private fun loadEvents(): Single<List<Event>> {
        // With no cycle set, this returns an empty list without calling the manager, and the
        // stored events keep their previous contents.
        return cycle?.let {cycle ->
            womanCalendarManager.getEventList(cycle.startDate, cycle.endDate).doOnSuccess {
                // A null result from the manager is stored as an empty list.
                setEvents(it ?: emptyList())
            }
        } ?: Single.just(emptyList())
    }

    private fun loadEventTypes(): Single<*> {
        return if(eventTypes.isEmpty()) {
            womanCalendarManager.getEventTypes().doOnSuccess {
                setEventTypes(it)
            }
        } else {
            // The emitted value is ignored, because the flatMap in loadData discards it.
            Single.just(eventTypes)
        }
    }

    private fun loadData() {
        // Disposing the previous subscription stops an earlier load that is still running from
        // binding after this one.
        disposable?.dispose()

        disposable = executeWithProgress(loadEventTypes().flatMap {
            loadEvents()
        }).subscribe(
                {
                    bindEventTypes()
                    bindEvents()
                },
                {
                    processException(it)
                }
        )
    }

    private fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
    }

    private fun bindEvents() {
        view?.apply {
            // The map is bound even when it is empty, before the view switches to the no-events
            // state.
            bindEvents(getEventsMap())
            when {
                events.isEmpty() -> showNoEvents()
                else -> {
                    showEvents()
                }
            }
        }
    }

    private fun bindEventTypes() {
        view?.bindEventTypes(eventTypes)
    }

    fun onClickEvent(event: Event) {
        // A click on an event whose type code is not in the map does nothing.
        eventTypes[event.type]?.let {type ->
            view?.openEvent(event, type)
        }
    }

    fun onEventDeleted() {
        events.clear()
        executeWhenAttach {
            view?.notifyDeleteEventSuccessful()
        }
    }

    fun onEventEdited() {
        events.clear()
        executeWhenAttach {
            view?.notifyEditEventSuccessful()
        }
    }

    fun onCallRefresh() {
        loadData()
    }

    fun onClickRetry() {
        loadData()
    }

    // Groups events by calendar day, newest day first
    private fun getEventsMap(): Map<Date, List<Event>> {
        val result: MutableMap<String, MutableList<Event>> = mutableMapOf()
        events.forEach {
            val key = dateFormat.format(it.date)
            // This returns the day's existing list, or creates one and registers it under the key;
            // for example, events at 09:00 and 18:30 on one day share a key and end up in one
            // list.
            val list = result[key] ?: run { mutableListOf<Event>() }.also {
                result[key] = it
            }
            list.add(it)
        }

        return mutableMapOf<Date, List<Event>>().apply {
            result.forEach {
                // Within each day, events keep the order they had in the events list.
                put(dateFormat.parse(it.key), it.value)
            }
        }.toSortedMap(Comparator { o1, o2 ->
            o2.compareTo(o1)
        })
    }
}
