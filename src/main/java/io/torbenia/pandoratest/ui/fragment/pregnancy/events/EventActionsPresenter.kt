/*
 * Turns taps on an event's actions into view steps, and the view's answers into manager calls.
 * Each click handler passes the event's matching action to processEvent, which runs a block asking
 * the view to open a screen, date picker or confirmation. The view answers through
 * onPickDateConfirmation, onCancellationConfirmed and onRejectionConfirmed. These call the
 * pregnancy manager, keep the subscription in disposables and hand the reloaded list to an open
 * hook for subclasses. attach must run first, because it creates disposables.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.EventAction
import io.torbenia.pandoratest.model.pregnancy.EventPlanningType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

open class EventActionsPresenter<T : EventActionsView> : BasePresenter<T>() {

    companion object {
        const val INVALID_POSITION = -1
    }

    /**
     * Created again on every attach; using it before the first attach throws, since a lateinit
     * property is still unset then.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Read from ManagersLayer on each access, not kept in the presenter.
     */
    private val pregnancyManager: PregnancyManager
        get() = ManagersLayer.pregnancyManager

    override fun attach(view: T) {
        super.attach(view)
        disposables = CompositeDisposable()
    }

    fun onClickAddEvent(position: Int, event: Event) {
        processEvent(event.planning) {
            // Only EMIAS and CALENDAR open anything; any other planning type does nothing, even
            // when the action is allowed.
            when (event.planningType) {
                EventPlanningType.EMIAS -> view?.openDoctorAppointment()
                EventPlanningType.CALENDAR -> view?.openCalendar()
                else -> {}
            }
        }
    }

    fun onClickConfirmEvent(position: Int, event: Event) {
        processEvent(event.confirmation) {
            // The current date is given to the picker as its starting value; the chosen date comes
            // back through onPickDateConfirmation.
            view?.pickDateConfirmation(position, event, Date())
        }
    }

    fun onClickPatientRejectEvent(position: Int, event: Event) {
        processEvent(event.unconfirmation) {
            view?.openCancelConfirmation(position, event)
        }
    }

    fun onClickDoctorRejectEvent(position: Int, event: Event) {
        processEvent(event.rejection) {
            view?.openRejectConfirmation(position, event)
        }
    }

    /**
     * A null action means the event has no such action, so the tap is ignored with no message. An
     * action that exists but is not allowed shows its message instead of running the block.
     */
    private fun processEvent(action: EventAction?, lambdas: () -> Unit) {
        if (action == null) {
            return
        }

        if (action.allowed) {
            lambdas()
        } else {
            view?.showActionMessage(action.message)
        }
    }

    /**
     * Empty by default; subclasses override it to use the list returned by confirmAndReload.
     */
    open fun onConfirmationSuccessful(events: List<Event>) {
    }

    fun onPickDateConfirmation(event: Event?, date: Date?) {
        // Does nothing unless both the event and the picked date are present.
        if (event != null && date != null) {
            disposables.add(executeWithProgress(pregnancyManager.confirmAndReload(event, date))
                .subscribe({ events ->
                    onConfirmationSuccessful(events)
                }, { t ->
                    processException(t)
                }))
        }
    }

    open fun onCancellationSuccessful(events: List<Event>) {
    }

    fun onCancellationConfirmed(event: Event?) {
        if (event != null) {
            disposables.add(executeWithProgress(pregnancyManager.unconfirmAndReload(event))
                .subscribe({ events ->
                    onCancellationSuccessful(events)
                }, { t ->
                    processException(t)
                }))
        }
    }

    open fun onRejectionSuccessful(events: List<Event>) {
    }

    fun onRejectionConfirmed(event: Event?) {
        if (event != null) {
            disposables.add(executeWithProgress(pregnancyManager.rejectAndReload(event))
                .subscribe({ events ->
                    onRejectionSuccessful(events)
                }, { t ->
                    processException(t)
                }))
        }
    }
}
