/*
 * Drives the form for creating or editing an event. The presenter binds type, date and comment as
 * text, shows or hides type-specific warnings, opens the type and date pickers, and reports
 * success.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.ArrayList
import java.util.Date

interface EditEventView : BaseView {
    /**
     * The editable flag lets the presenter lock the event type field.
     */
    fun bindEventType(eventType: String?, editable: Boolean)
    fun bindDate(date: String?)
    fun bindComment(comment: String?)
    fun hideWarning()
    fun showMenopauseWarning()
    fun showConfirmedPregnancyWarning()
    fun showOralContraceptivesWarning()

    fun pickEventType(eventTypes: ArrayList<EventType>, currentEventType: EventType?)
    fun pickDate(eventDate: Date?, currentDate: Date)

    fun notifyCreateSuccessful()
    /**
     * A successful edit hands back an Event, while a successful create carries none.
     */
    fun notifyEditSuccessful(message: Event)
}
