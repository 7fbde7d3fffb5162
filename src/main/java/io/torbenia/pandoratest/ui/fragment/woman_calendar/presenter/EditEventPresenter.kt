/*
 * Drives a screen that creates or edits one calendar event. It holds the chosen event type, date
 * and comment, pushes each of them to the attached view, and saves them through
 * WomanCalendarManager. setEvent fills the fields from an existing event, while the type list is
 * loaded on attach or on the first type click. initEventType matches the event's code against that
 * list, so the type appears once both are present, in either order. saveEnabled turns true only
 * when a type is set, and the save result reports a create or an edit depending on whether an
 * event id exists.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.WomanCalendarEventType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.EditEventView
import io.torbenia.pandoratest.util.setEndOfDay
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date

class EditEventPresenter(
    private val womanCalendarManager: WomanCalendarManager
) : BasePresenter<EditEventView>() {
    /**
     * This is true while no non-null event has reached setEvent, because setEvent ignores null.
     */
    val isNewEvent: Boolean
        get() = event == null

    private var event: Event? = null
    private val eventTypes = ArrayList<EventType>()
    private var eventType: EventType? = null
    private var date: Date? = null
    /**
     * This is the end of today, fixed at construction, and is passed to the date picker as its
     * latest allowed date.
     */
    private val maxEventDate: Date

    private var saveEventDisposable: Disposable? = null
    private var eventTypesDisposable: Disposable? = null
    private var comment: String? = null

    fun setEvent(event: Event?) {
        if (event != null) {
            this.event = event
            setDate(event.date)
            // Passing bind = true pushes the stored comment to the view; with the default false,
            // only the field is updated.
            setComment(event.comment, true)
            // This finds a type only if the list is already loaded; otherwise setEventTypes calls
            // it again when the list arrives.
            initEventType()
        }
    }

    init {
        val maxEventDateCalendar = Calendar.getInstance()
        maxEventDateCalendar.setEndOfDay()
        maxEventDate = maxEventDateCalendar.time
    }

    override fun onAttached(view: EditEventView) {
        bindEventType()
        bindDate()
        bindComment()
        // Types are fetched once per presenter, and a reattach reuses the cached list.
        if (eventTypes.isEmpty()) {
            loadEventTypes()
        }
    }

    override fun onDetached() {
        eventTypesDisposable?.dispose()
        saveEventDisposable?.dispose()
        super.onDetached()
    }

    val saveEnabled: Boolean
        get() = eventType != null

    fun setEventType(eventType: EventType?) {
        this.eventType = eventType
        invalidateOptionsMenu()
        bindEventType()
    }

    private fun bindEventType() {
        // Here the name shadows the field with the title; the flag is false for a null or blank
        // title.
        val eventType = eventType?.title
        getView()?.bindEventType(
            eventType,
            eventType?.isNotBlank() ?: false
        )
        bindWarning(this.eventType)
    }

    private fun bindWarning(eventType: EventType?) {
        if (getView() == null) return
        when (eventType?.type) {
            WomanCalendarEventType.CONFIRMED_PREGNANCY -> getView()?.showConfirmedPregnancyWarning()
            WomanCalendarEventType.MENOPAUSE -> getView()?.showMenopauseWarning()
            WomanCalendarEventType.ORAL_CONTRACEPTIVES -> getView()?.showOralContraceptivesWarning()
            else -> getView()?.hideWarning()
        }
    }

    fun setDate(date: Date?) {
        this.date = date
        bindDate()
    }

    private fun bindDate() {
        getView()?.bindDate(StringUtils.formatDate(date))
    }

    fun setComment(
        comment: String?,
        bind: Boolean = false
    ) {
        // The comment is trimmed, so " note " is stored as "note", and null stays null.
        this.comment = comment?.trim()
        if (bind) bindComment()
    }

    private fun bindComment() {
        getView()?.bindComment(comment)
    }

    private fun loadEventTypes(onSuccess: (() -> Unit)? = null) {
        // Disposing the earlier request means only the latest response fills eventTypes.
        eventTypesDisposable?.dispose()
        eventTypesDisposable = womanCalendarManager.getEventTypes()
            .subscribe({
                setEventTypes(it)
                // This runs after the list is filled, so the picker opened by onClickEventType
                // sees the loaded types.
                onSuccess?.invoke()
            }, {
                processException(it)
            })
    }

    private fun setEventTypes(eventTypes: List<EventType>?) {
        // The list is cleared even on null, which leaves it empty so the next attach or type click
        // loads again.
        this.eventTypes.clear()
        if (eventTypes != null) {
            this.eventTypes.addAll(eventTypes)
            initEventType()
        }
    }

    private fun initEventType() {
        event ?: return
        event?.type ?: return
        // Types are matched by code; no match gives null, which clears the selection and makes
        // saveEnabled false.
        val eventType = eventTypes.find { it.code == event?.type }
        setEventType(eventType)
    }

    fun onClickSave() {
        // Without a type or a date, the click does nothing.
        val eventType = eventType ?: return
        val date = date ?: return
        saveEventDisposable?.dispose()
        // For a new event, event?.id is null, so the manager receives no id.
        saveEventDisposable = executeWithProgress(
            womanCalendarManager.saveEvent(
                event?.id,
                eventType,
                date,
                comment
            )
        )
            .subscribe({
                // The values captured at click time are passed here rather than the fields, so
                // edits made while saving don't alter the reported event.
                notifySaveSuccessful(eventType, date, comment)
            }, {
                processException(it)
            })
    }

    private fun notifySaveSuccessful(
        eventType: EventType,
        date: Date,
        comment: String?
    ) {
        val eventId = event?.id
        if (eventId == null) {
            getView()?.notifyCreateSuccessful()
        } else {
            getView()?.notifyEditSuccessful(
                Event(
                    eventId,
                    eventType.code,
                    date,
                    comment
                )
            )
        }
    }

    fun onClickEventType() {
        if (eventTypes.isNotEmpty()) {
            pickEventType()
        } else {
            loadEventTypes { pickEventType() }
        }
    }

    private fun pickEventType() {
        // Read-only types are filtered out, but the current selection is still passed as it is.
        val eventTypes = ArrayList(eventTypes
            .filter { !it.readOnly }
        )
        getView()?.pickEventType(
            eventTypes,
            eventType
        )
    }

    fun onClickDate() {
        getView()?.pickDate(date, maxEventDate)
    }
}
