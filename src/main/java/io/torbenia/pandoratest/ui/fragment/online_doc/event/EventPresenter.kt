/*
 * Turns one held Event into display state for an EventView: text fields with visibility flags,
 * formatted dates, the medical organization and which action buttons show. Binding runs both when
 * a view attaches and on every setEvent, so the view gets the latest event whichever comes first.
 * The click handlers pass the held event to the inherited handlers and ignore clicks while no
 * event is set. onEventChanged reloads the channel's events and feeds the one with the same id
 * back through setEvent.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.event

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.ui.fragment.online_doc.base_event.BaseEventPresenter
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventPresenter(onlineDocManager: OnlineDocManager) : BaseEventPresenter<EventView>(onlineDocManager) {

    /**
     * Null until setEvent is called; while null, every text field binds as hidden and every action
     * button as not visible.
     */
    private var event: Event? = null

    /**
     * Date-only pattern with the month name in the default locale, used for the from/to dates.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    /**
     * Numeric pattern with 24-hour time, used for the scheduled and rescheduled dates.
     */
    private val dateTimeFormat = SimpleDateFormat("d.MM.yyyy HH:mm", Locale.getDefault())

    override fun onAttached(view: EventView) {
        bindEvent()
    }

    /**
     * Rebinds at once; with no view attached the view calls are skipped, and onAttached binds
     * again later.
     */
    fun setEvent(event: Event?) {
        this.event = event
        bindEvent()
    }

    /**
     * Each text field is visible only when its value is non-null and non-empty, and each action
     * flag falls back to false when the event or its setting is missing.
     */
    private fun bindEvent() {
        val event = this.event

        view?.let { v ->
            event?.name.let { v.bindName(it, it?.isNotEmpty() == true) }

            event?.doctorComment.let { v.bindDoctorComment(it, it?.isNotEmpty() == true) }

            event?.patientComment.let { v.bindPatientComment(it, it?.isNotEmpty() == true) }

            // getUserDateTime turns null into "", so the emptiness check also covers a missing
            // date.
            getUserDateTime(event?.scheduledDate).let { v.bindScheduledDate(it, it.isNotEmpty()) }

            getUserDateTime(event?.rescheduledDate).let { v.bindRescheduledDate(it, it.isNotEmpty()) }

            event?.medicalOrganization.let { v.bindMO(it, it?.isNotEmpty() == true) }

            v.bindRescheduling(event?.rescheduling?.visible ?: false)
            v.bindConfirmation(event?.confirmation?.visible ?: false)
            v.bindRejection(event?.rejection?.visible ?: false)
            v.bindUnConfirmation(event?.unconfirmation?.visible ?: false)
            v.bindPickMO(event?.medicalOrganizationSetting?.visible ?: false)
        }

        // Called outside the view block because bindDate does its own null checks.
        bindDate()
    }

    /**
     * Both dates set binds an interval, exactly one binds a single date, and neither hides the
     * dates.
     */
    private fun bindDate() {
        val event = this.event ?: return

        if (event.fromDate != null && event.toDate != null) {
            view?.bindDatesInterval(getUserDate(event.fromDate), getUserDate(event.toDate))
        } else {
            if (event.fromDate != null) {
                view?.bindDate(getUserDate(event.fromDate))
            } else if (event.toDate != null) {
                view?.bindDate(getUserDate(event.toDate))
            } else {
                view?.hideDates()
            }
        }
    }

    private fun getUserDate(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            dateFormat.format(date)
        }
    }

    private fun getUserDateTime(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            dateTimeFormat.format(date)
        }
    }

    fun onClickRescheduling() {
        event?.let {
            onClickRescheduling(it)
        }
    }

    fun onClickConfirmation() {
        event?.let {
            onClickConfirmation(it)
        }
    }

    fun onClickUnConfirmation() {
        event?.let {
            onClickUnConfirmation(it)
        }
    }

    fun onClickRejection() {
        event?.let {
            onClickRejection(it)
        }
    }

    fun onClickPickPlace() {
        event?.let {
            onClickPickMO(it)
        }
    }

    override fun onSetMOSuccessful(moName: String?) {
        view?.bindMO(moName, moName?.isNotEmpty() == true)
    }

    /**
     * Returns without doing anything when either the event or the channel is missing; if no
     * reloaded event matches the id, nothing is emitted and the view stays unchanged.
     */
    fun onEventChanged() {
        val event = this.event ?: return
        val eventId = event.id
        val channel = this.channel ?: return

        // Reload the channel's events and pick the current one by id
        val disposable =
            onlineDocManager.getEvents(channel.id)
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { it.id == eventId }
                .executeWithProgress()
                .subscribe({
                    setEvent(it)
                    view?.invalidateEvent(it)
                }, { processException(it) })

        addDisposable(disposable)
    }

}
