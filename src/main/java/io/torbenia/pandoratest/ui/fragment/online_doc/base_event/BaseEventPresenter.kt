/*
 * Runs the user actions on an event for a view: rescheduling, confirmation, unconfirmation,
 * rejection and setting a medical organization. Each click handler passes the event's EventAction
 * to processEventAction. That either opens the view's picker or dialog, or shows the action's
 * message. The view then calls back into an onPick or confirm method. That method needs the
 * channel id and sends the request through onlineDocManager. Every request runs with
 * executeWithProgress. Success goes to onSendSuccessful and errors go to processException. Loaded
 * medical organizations are kept in a shared list for later picks.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.base_event

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.EventAction
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.model.online_doc.event.Survey
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.Calendar
import java.util.Date

open class BaseEventPresenter<T : BaseEventView>(
        protected val onlineDocManager: OnlineDocManager
) : BasePresenter<T>() {

    /**
     * Must be set before the view answers a picker or dialog, because every send reads its id;
     * while null, sends are skipped silently, and onClickConfirmation does nothing at all.
     */
    var channel: OnlineDocChannel? = null
    /**
     * Filled only by setMedicalOrganizations; while empty, onClickPickMO loads again, so an empty
     * server result leads to a new request on every click.
     */
    protected val medicalOrganizations: MutableList<MedicalOrganization> = mutableListOf()

    // Rescheduling

    fun onClickRescheduling(event: Event) {
        event.rescheduling?.let { action ->
            processEventAction(event, action) { view?.pickReschedulingDate(it) }
        }
    }

    /**
     * Second step of rescheduling; a null date, such as from a dismissed picker, ends the flow.
     */
    fun onPickReschedulingDate(event: Event?, date: Date?) {
        if (event != null && date != null) {
            view?.pickReschedulingTime(event, date)
        }
    }

    fun onPickReschedulingTime(event: Event?, newDate: Date?, newTime: Date?) {
        channel?.id?.let { channelId ->
            if (event != null && newDate != null && newTime != null) {
                // Merges the picked day with the picked time, in the default time zone. For
                // example, 5 March from newDate and 14:30 from newTime give 5 March 14:30:00.000.
                val timeCalendar = Calendar.getInstance().apply { time = newTime }
                val calendar = Calendar.getInstance().apply {
                    this.time = newDate
                    // Zeroes seconds and milliseconds, which the hour and minute sets below would
                    // otherwise keep from newDate.
                    clearTime()
                    set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
                }
                rescheduleEvent(channelId, event, calendar.time)
            }
        }
    }

    private fun rescheduleEvent(channelId: Int, event: Event, newStartDate: Date) {
        addDisposable(onlineDocManager.rescheduleEvent(channelId, event.id, newStartDate)
                .executeWithProgress()
                .subscribe(
                        { onSendSuccessful(event) },
                        { processException(it) }
                ))
    }

    // Confirmation

    fun onClickConfirmation(event: Event) {
        // Read before the action check, because the confirmation picker is given the channel.
        val channel = channel ?: return
        event.confirmation?.let { action ->
            processEventAction(event, action) { view?.pickConfirmationDate(channel, event) }
        }
    }

    fun onPickConfirmationDate(event: Event?, date: Date?, survey: Survey?) {
        // A missing channel id, event or date ends the call without sending; survey may be null
        // and is then sent as a null id.
        confirmEvent(channel?.id ?: return, event ?: return, date ?: return, survey)
    }

    protected fun confirmEvent(channelId: Int, event: Event, date: Date, survey: Survey?) {
        addDisposable(onlineDocManager.confirmEvent(channelId, event.id, date, survey?.id)
                .executeWithProgress()
                .subscribe(
                        { onSendSuccessful(event) },
                        { processException(it) }
                ))
    }

    // Unconfirmation

    fun onClickUnConfirmation(event: Event) {
        event.unconfirmation?.let { action ->
            processEventAction(event, action) { view?.showUnConfirmationDialog(event) }
        }
    }

    fun onUnconfirmed(event: Event?) {
        unConfirmEvent(channel?.id ?: return, event ?: return)
    }

    protected fun unConfirmEvent(channelId: Int, event: Event) {
        addDisposable(onlineDocManager.unConfirmEvent(channelId, event.id)
                .executeWithProgress()
                .subscribe(
                        { onSendSuccessful(event) },
                        { processException(it) }
                ))
    }

    // Rejection

    fun onClickRejection(event: Event) {
        event.rejection?.let { action -> processEventAction(event, action) { view?.showRejectionDialog(event) } }
    }

    fun onRejectionConfirmed(event: Event?) {
        rejectEvent(channel?.id ?: return, event ?: return)
    }

    private fun rejectEvent(channelId: Int, event: Event) {
        addDisposable(onlineDocManager.rejectEvent(channelId, event.id)
                .executeWithProgress()
                .subscribe(
                        { onSendSuccessful(event) },
                        { processException(it) }
                ))
    }

    // Pick MO

    fun onClickPickMO(event: Event) {
        event.medicalOrganizationSetting?.let { action ->
            processEventAction(event, action) {
                // Uses the cached list when present; otherwise the picker opens only after the
                // load succeeds.
                if (medicalOrganizations.isEmpty()) {
                    loadMedicalOrganizations(event)
                } else {
                    view?.pickMedicalOrganization(event, medicalOrganizations)
                }
            }
        }
    }

    private fun loadMedicalOrganizations(event: Event) {
        channel?.id?.let { channelId ->
            addDisposable(onlineDocManager.getEventMedicalOrganizations(channelId)
                    .executeWithProgress()
                    .subscribe(
                            { setMedicalOrganizations(event, it) },
                            { processException(it) }
                    ))
        }
    }

    /**
     * Replaces the cache rather than appending, so repeated loads leave no duplicates.
     */
    private fun setMedicalOrganizations(event: Event, places: List<MedicalOrganization>) {
        medicalOrganizations.clear()
        medicalOrganizations.addAll(places)
        view?.pickMedicalOrganization(event, places)
    }

    fun onPickEventMO(event: Event?, medicalOrganization: MedicalOrganization?, moName: String?) {
        val channelId = channel?.id
        // Uses the picked organization's name, falling back to moName when it is null. The id
        // comes only from a picked object, so a typed name is sent with a null id.
        val selectedName = medicalOrganization?.name ?: moName
        if (channelId != null && event != null && selectedName != null && selectedName.isNotEmpty()) {
            setMO(channelId, event, medicalOrganization?.id, selectedName)
        }
    }

    /**
     * Hook for subclasses; it runs before the view is told of the change.
     */
    open fun onSetMOSuccessful(moName: String?) {}

    private fun setMO(channelId: Int, event: Event, moId: Long?, moName: String) {
        addDisposable(onlineDocManager.setEventMedicalOrganization(channelId, event.id, moId, moName)
                .executeWithProgress()
                .subscribe(
                        {
                            onSetMOSuccessful(moName)
                            // The view gets a local copy of the event with the new name, not an
                            // event reloaded from the server.
                            onSendSuccessful(event.copy(medicalOrganization = moName))
                        },
                        { processException(it) }
                ))
    }

    /**
     * Runs callback only for an allowed action; otherwise it shows the action's message, and a
     * null or empty message leaves the click with no feedback.
     */
    private fun processEventAction(event: Event, action: EventAction, callback: (Event) -> Unit) {
        if (action.allowed) {
            callback(event)
        } else {
            if (action.message?.isNotEmpty() == true) {
                view?.showEventError(action.message)
            }
        }
    }

    /**
     * Shared success path of every send: hides progress, then passes the changed event to the
     * view.
     */
    private fun onSendSuccessful(event: Event) {
        view?.apply {
            hideProgress()
            notifyChangeEventSuccessful(event)
        }
    }

    /**
     * Resets the time of day to midnight in place and keeps the date fields.
     */
    protected fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
