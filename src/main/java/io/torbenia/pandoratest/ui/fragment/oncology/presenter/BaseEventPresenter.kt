/*
 * Drives the actions a user can take on an oncology event: rescheduling, confirming, unconfirming,
 * rejecting and choosing a place. Each click first checks the event's matching EventAction. If the
 * action is allowed, the view is asked for input; otherwise the action's message is shown. The
 * view's answers come back through the onPick and confirmation methods, which call OncologyManager
 * with progress and report success to the view only when the result is true. All requests go
 * through the CompositeDisposable created in attach, and loaded places are cached in the shared
 * list.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.model.online_doc.event.EventAction
import io.torbenia.pandoratest.model.survey.Survey
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.BaseEventView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

open class BaseEventPresenter<T : BaseEventView>(protected val oncologyManager: OncologyManager) : BasePresenter<T>() {
    /**
     * Replaced on each attach. While it is null, every request method below makes no call at all,
     * because a safe call does not evaluate its argument.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Filled only by setPlaces and reused by later place picks as long as it is not empty.
     */
    protected val places: MutableList<EventPlace> = ArrayList()

    override fun attach(view: T) {
        super.attach(view)
        disposables = CompositeDisposable()
    }

    /**
     * Shared gate for every click handler: the callback runs only when the action is allowed, and
     * a denied action with a null or empty message shows nothing.
     */
    private fun onClickEventAction(event: Event, action: EventAction, positiveCallback: ((event: Event) -> Unit)) {
        if (action.allowed) {
            positiveCallback(event)
        } else {
            val message = action.message
            if (!message.isNullOrEmpty()) {
                view?.showEventError(message)
            }
        }
    }

    /**
     * First step of rescheduling: the view picks a date, then a time through
     * onPickReschedulingDate, and onPickReschedulingTime sends the request; a null rescheduling
     * action ignores the click.
     */
    fun onClickRescheduling(event: Event) {
            event.rescheduling?.let {
                onClickEventAction(event, it) { event ->
                    view?.pickReschedulingDate(event)
                }
            }
    }

    fun onPickReschedulingDate(event: Event?, reschedulingDate: Date?) {
        if (event != null && reschedulingDate != null) {
            view?.pickReschedulingTime(event, reschedulingDate)
        }
    }

    /**
     * Combines the day from the picked date with the hour and minute from the picked time. For
     * example, a date at 14:30:20 and a time of 09:45 give that day at 09:45:00.000; any null
     * argument drops the whole step.
     */
    fun onPickReschedulingTime(event: Event?, reschedulingDate: Date?, reschedulingTime: Date?) {
        if (event != null && reschedulingDate != null && reschedulingTime != null) {
            val time = Calendar.getInstance()
                    .apply { time = reschedulingTime }

            val date = Calendar.getInstance()
                    .apply {
                        this.time = reschedulingDate
                        // Zeroing first keeps the seconds and milliseconds of the picked date out
                        // of the result.
                        clearTime()

                        set(Calendar.HOUR_OF_DAY, time[Calendar.HOUR_OF_DAY])
                        set(Calendar.MINUTE, time[Calendar.MINUTE])
                    }
                    .time

            rescheduleEvent(event, date)
        }
    }

    private fun rescheduleEvent(event: Event, rescheduleDateTime: Date) {
        disposables?.add(executeWithProgress(oncologyManager.rescheduleCurrentEvent(event.id, rescheduleDateTime))
                .subscribe({
                    // A false result reaches neither hideProgress nor the success notification.
                    if (it) onSendSuccessful(event)
                }, ErrorConsumer(view)))
    }

    private fun onSendSuccessful(event: Event) {
        // A local copy lets the non-null check hold for both calls, since view is a mutable
        // property.
        val view = view
        if (view != null) {
            view.hideProgress()
            view.notifyChangeEventSuccessful(event)
        }
    }

    fun onClickConfirmation(event: Event) {
            event.confirmation?.let {
                onClickEventAction(event, it) {
                    view?.pickConfirmationDate(event)
                }
            }
    }

    fun onClickUnconfirmation(event: Event) {
            event.unconfirmation?.let {
                onClickEventAction(event, it) {
                    view?.showUnconfirmationDialog(event)
                }
            }
    }

    fun onClickRejection(event: Event) {
            event.rejection?.let {
                onClickEventAction(event, it) {
                    view?.showRejectionDialog(event)
                }
            }
    }

    /**
     * The first pick loads places from the manager, and later picks reuse the cached list; if a
     * load returns no places, the next pick loads again.
     */
    fun onClickPickPlace(event: Event) {
            event.placeSetting?.let {
                onClickEventAction(event, it) {
                    if (places.isEmpty()) {
                        loadPlaces(event)
                    } else {
                        view?.pickPlace(event, places)
                    }
                }
            }
    }

    private fun loadPlaces(event: Event) {
        disposables?.add(executeWithProgress(oncologyManager.getEventPlaces())
                .subscribe(
                        { setPlaces(event, it) },
                        ErrorConsumer(view)))
    }

    /**
     * The parameter shadows the field, so the view receives the freshly loaded list, which is also
     * the list just copied into the cache.
     */
    private fun setPlaces(event: Event, places: List<EventPlace>) {
        this.places.clear()
        this.places.addAll(places)

        view?.pickPlace(event, places)
    }
    /**
     * Needs either a place or a non-empty typed name, and the place's name wins when both are
     * given. Events with an id below zero are skipped without feedback.
     */
    fun onPickEventPlace(event: Event?, place: EventPlace?, placeName: String?) {
        if (event != null) {
            if (place == null && (placeName == null || placeName.isEmpty())) return

            val view: BaseEventView? = view
            if (view != null) {
                val eventId = event.id
                if (eventId > -1) {
                    disposables?.add(executeWithProgress(oncologyManager.setCurrentEventPlace(eventId, place?.id, placeName))
                            .subscribe({ value ->
                                event.place = place?.name ?: placeName
                                onSavePlaceSuccessful(event.place)
                                if (value) onSendSuccessful(event)
                            }, ErrorConsumer(view)))
                }
            }
        }
    }

    /**
     * Hook for subclasses. The value can be null when the chosen place has no name and no typed
     * name was given.
     */
    protected open fun onSavePlaceSuccessful(place: String?) {
        // do nothing
    }


    /**
     * The survey is optional, and its id is sent as null when it is absent.
     */
    fun onPickConfirmationDate(event: Event?, date: Date?, survey: Survey?) {
        if (event != null && date != null) {
            disposables?.add(executeWithProgress(oncologyManager.confirmCurrentEvent(event.id, date, survey?.id))
                    .subscribe({ value -> if (value) onSendSuccessful(event) }, ErrorConsumer(view)))
        }
    }

    fun onUnconfirmed(event: Event?) {
        if (event != null) {
            disposables?.add(executeWithProgress(oncologyManager.unconfirmCurrentEvent(event.id))
                    .subscribe({ value -> if (value) onSendSuccessful(event) }, ErrorConsumer(view)))
        }
    }

    fun onRejectionConfirmed(event: Event?) {
        if (event != null) {
            disposables?.add(executeWithProgress(oncologyManager.rejectCurrentEvent(event.id))
                    .subscribe({ value -> if (value) onSendSuccessful(event) }, ErrorConsumer(view)))
        }
    }

    companion object {
        /**
         * Keeps the day but resets the hour, minute, second and millisecond.
         */
        private fun Calendar.clearTime() {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
