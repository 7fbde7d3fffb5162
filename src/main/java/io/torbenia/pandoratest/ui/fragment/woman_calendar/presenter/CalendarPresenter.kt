/*
 * Drives a month calendar of cycle days and events. A month pick first shows any cached days, then
 * emits the month into a PublishSubject. That stream is debounced by 100 ms and fetches the days
 * for the picked range, storing them per month and binding them to the view. loadData chains event
 * types and then cycle info behind a progress indicator. Any event change runs invalidateData,
 * which clears both caches and reloads the data and then the days of the selected month.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CalendarView
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.isFeatureDay
import io.torbenia.pandoratest.util.isSameDay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class CalendarPresenter(womanCalendarManager: WomanCalendarManager)
    : BaseCycleInfoPresenter<CalendarView>(womanCalendarManager) {

    /**
     * Keys use year and month only, so every day of a month maps to the same cache entry.
     */
    private val monthFormat = SimpleDateFormat("yyyy-MM")

    private val loadDaysDelay = 100L

    /**
     * Month key to that month's days. It is filled by loadDays and emptied by invalidateData.
     */
    private val days = mutableMapOf<String, List<Day>>()
    /**
     * Once this list is non-empty, loadEventTypes serves it with no network call.
     */
    private val eventTypes = arrayListOf<EventType>()

    private var selectedDate: Date? = null
    private var selectedMonth: Date? = null
    private var selectedMonthBeginning: Date? = null
    private var selectedMonthEnd: Date? = null

    private var dataDisposable: Disposable? = null
    private var eventTypesDisposable: Disposable? = null
    private var loadDaysDisposable: Disposable? = null

    private var daysSubject: Subject<Date>? = null

    /**
     * A fresh subject and subscription are built before super.attach, because onDetached disposed
     * the previous subscription.
     */
    override fun attach(view: CalendarView) {
        daysSubject = PublishSubject.create<Date>()
        setupLoadDays()
        super.attach(view)
    }

    override fun onAttached(view: CalendarView) {
        selectedDate?.let { date ->
            view.bindDate(date)
        }
        loadData()
    }

    /**
     * Any previous run is disposed first, so only the latest chain can bind. Event types load
     * before cycle info. onSuccess runs after showContent and is used to trigger a days reload.
     */
    private fun loadData(onSuccess: (() -> Unit)? = null) {
        dataDisposable?.dispose()
        dataDisposable = loadEventTypes()
            .doOnSuccess { bindEventTypes() }
            .flatMap { loadCycleInfo().doOnSuccess { bindCycleInfo() } }
            .executeWithProgress()
            .subscribe({
                view?.showContent()
                onSuccess?.invoke()
            }, { e ->
                processException(e)
            })
    }

    override fun onDetached() {
        loadDaysDisposable?.dispose()
        dataDisposable?.dispose()
        eventTypesDisposable?.dispose()
    }

    /**
     * Picks within 100 ms of each other collapse into one fetch for the last month. The range is
     * read from the fields when the fetch starts, not when the month was emitted. The empty
     * handlers ignore stream errors; loadDays already turns fetch errors into an empty list.
     */
    private fun setupLoadDays() {
        loadDaysDisposable = daysSubject?.debounce(loadDaysDelay, TimeUnit.MILLISECONDS)
            ?.flatMapSingle { month -> loadDays(month, selectedMonthBeginning, selectedMonthEnd) }
            ?.subscribe({}, {})
    }

    /**
     * Returns false without a call when either bound is missing. On failure it shows the calendar
     * error and stores an empty list for that month.
     */
    private fun loadDays(month: Date, from: Date?, to: Date?): Single<Boolean> {
        if (from == null || to == null) {
            return Single.just(false)
        }

        return womanCalendarManager.getDays(from, to)
            .doOnError { view?.showCalendarError() }
            .onErrorReturnItem(emptyList())
            .doOnSuccess {
                val monthStr = monthFormat.format(month)
                days[monthStr] = it
                view?.bindMonthDays(month, it)
            }
            .map { true }
    }

    /**
     * Binds cached days at once so the grid is not blank, then asks for a refresh.
     */
    fun onPickMonth(month: Date, beginning: Date, end: Date) {
        selectedMonth = month
        selectedMonthBeginning = beginning
        selectedMonthEnd = end
        view?.bindMonthDays(month, getDays(month))
        loadDays()
    }

    /**
     * Does nothing until a month has been picked.
     */
    private fun loadDays() {
        selectedMonth?.let { month ->
            executeWhenAttach {
                daysSubject?.onNext(month)
            }
        }
    }

    /**
     * Uses the given day if present, otherwise looks it up in the cached days. Adding an event is
     * hidden when isFeatureDay holds.
     */
    fun onDateSelected(date: Date, day: Day?) {
        selectedDate = date
        view?.bindEventsDate(StringUtils.formatDayAndMonth(date))
        val dayWithEvents = day ?: getDayWithEvents(date)
        bindEvents(dayWithEvents?.events)
        view?.bindAddEventVisible(!date.isFeatureDay())
    }

    fun onDateDoubleClick(date: Date, day: Day?) {
        if (!date.isFeatureDay()) {
            onClickAddEvent(date)
        }
    }

    private fun bindEvents(evens: List<Event>?) {
        view?.apply {
            bindEvents(evens.orEmpty())
            if (!evens.isNullOrEmpty()) {
                showEvents()
            } else {
                hideEvents()
            }
        }
    }

    private fun getDayWithEvents(date: Date): Day? {
        return getDays(date).firstOrNull { date.isSameDay(it.date) }
    }

    private fun getDays(month: Date): List<Day> {
        return days[monthFormat.format(month)] ?: emptyList()
    }

    /**
     * Defaults to the selected date, or the current time when none is set. Any pending event type
     * request is cancelled first.
     */
    fun onClickAddEvent(date: Date = selectedDate ?: Date()) {
        eventTypesDisposable?.dispose()
        eventTypesDisposable = loadEventTypes().subscribe({
            openEventTypes(date)
        }, { e ->
            processException(e)
        })
    }

    private fun openEventTypes(date: Date) {
        view?.openEventTypes(eventTypes, date)
    }

    private fun loadEventTypes(): Single<List<EventType>> {
        if(eventTypes.isNotEmpty()) {
            return Single.just(eventTypes)
        }

        return womanCalendarManager.getEventTypes()
            .doOnSuccess(this::setEventTypes)
    }

    fun setEventTypes(eventTypes: List<EventType>) {
        this.eventTypes.apply {
            clear()
            addAll(eventTypes)
        }
    }

    private fun bindEventTypes() {
        view?.bindEventTypes(eventTypes)
    }

    /**
     * A null type does nothing. A missing date falls back to the selected date, then to the
     * current time.
     */
    fun onPickEventType(eventType: EventType?, date: Date?) {
        eventType?.let{
            view?.createNewEvent(eventType, date ?: selectedDate ?: Date())
        }
    }

    fun onEventCreated() {
        invalidateData()
    }

    fun onEventDeleted() {
        invalidateData()
    }

    fun onEventEdited() {
        invalidateData()
    }

    /**
     * The reload waits until a view is attached. Cycle info and days are cleared, then data and
     * the selected month's days load in that order.
     */
    override fun invalidateData() {
        executeWhenAttach {
            super.invalidateData()
            days.clear()
            loadData {
                loadDays()
            }
        }
    }

    /**
     * Matches the event's type to a loaded EventType code. If no type matches, no view is opened.
     */
    fun onClickEvent(event: Event) {
        val eventType = eventTypes.firstOrNull { event.type == it.code }
        eventType?.let {
            view?.viewEvent(event, it)
        }
    }

    fun onClickRetry() {
        loadData {
            loadDays()
        }
    }

    fun getMonthDays(month: Date): List<Day> {
        return getDays(month)
    }
}
