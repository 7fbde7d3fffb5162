/*
 * Holds one Event and pushes its fields to EventView when a view attaches or the event is
 * replaced. Dates become default-locale strings. Null values become empty texts or hidden actions.
 * Clicks go to the BaseEventPresenter handlers together with the held event. When the base
 * presenter reports a saved place, only the place row is bound again.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.ui.fragment.oncology.view.EventView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds one oncology Event to EventView and forwards the action buttons to the base presenter
 * with that event.
 */
class EventPresenter(oncologyManager: OncologyManager) : BaseEventPresenter<EventView>(oncologyManager) {

    /**
     * Null until setEvent is called. While null, the text and action rows bind as empty or hidden.
     */
    private var event: Event? = null

    /**
     * Day without a leading zero, the month name in the default locale at creation time, and a
     * four-digit year. Used for the from and to dates.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    /**
     * Numeric day.month.year with 24-hour time. Used for the scheduled and rescheduled dates.
     */
    private val dateTimeFormat = SimpleDateFormat("d.MM.yyyy HH:mm", Locale.getDefault())

    override fun onAttached(view: EventView) {
        bindEvent()
    }

    /**
     * Before attach the view is null, so this only stores the event until onAttached binds it.
     */
    fun setEvent(event: Event?) {
        this.event = event
        bindEvent()
    }

    /**
     * Empty texts hide their rows; a missing action setting counts as hidden.
     */
    private fun bindEvent() {
        val event = this.event
        view?.let { v ->
            v.bindName(event?.name.orEmpty())
            v.bindDoctorComment(event?.doctorComment.orEmpty())
            v.bindPatientComment(event?.patientComment.orEmpty())
            // A null date gives an empty string, which hides the row.
            v.bindScheduledDate(getUserDateTime(event?.scheduledDate))
            v.bindRescheduledDate(getUserDateTime(event?.rescheduledDate))
            v.bindPlace(event?.place.orEmpty())

            v.bindRescheduling(event?.rescheduling?.visible ?: false)
            v.bindConfirmation(event?.confirmation?.visible ?: false)
            v.bindRejection(event?.rejection?.visible ?: false)
            v.bindUnconfirmation(event?.unconfirmation?.visible ?: false)
            v.bindPickPlace(event?.placeSetting?.visible ?: false)
        }
        bindDate()
    }

    /**
     * Both ends give an interval, one end gives a single date, and neither hides the dates.
     */
    private fun bindDate() {
        // Without an event the date rows are not touched.
        val event = this.event ?: return
        val fromDate = event.fromDate
        val toDate = event.toDate
        when {
            // For example, with both from and to set an interval is shown; with only to set, that
            // single date goes through bindDate.
            fromDate != null && toDate != null -> view?.bindDatesInterval(getUserDate(fromDate), getUserDate(toDate))
            fromDate != null -> view?.bindDate(getUserDate(fromDate))
            toDate != null -> view?.bindDate(getUserDate(toDate))
            else -> view?.hideDates()
        }
    }

    private fun getUserDate(date: Date): String = dateFormat.format(date)

    private fun getUserDateTime(date: Date?): String = if (date == null) "" else dateTimeFormat.format(date)

    /**
     * The click handlers do nothing until an event is set.
     */
    fun onClickRescheduling() {
        event?.let { onClickRescheduling(it) }
    }

    fun onClickConfirmation() {
        event?.let { onClickConfirmation(it) }
    }

    fun onClickUnconfirmation() {
        event?.let { onClickUnconfirmation(it) }
    }

    fun onClickRejection() {
        event?.let { onClickRejection(it) }
    }

    fun onClickPickPlace() {
        event?.let { onClickPickPlace(it) }
    }

    /**
     * A null place binds as empty, which hides the row.
     */
    override fun onSavePlaceSuccessful(place: String?) {
        view?.bindPlace(place.orEmpty())
    }
}
