/*
 * Shows one calendar event with its type title, date and comment, and lets the user delete or edit
 * it. The event and type setters bind at once when a view is attached, and onAttached binds both
 * again, so the order of setting and attaching does not matter. Deleting takes two steps:
 * onClickDelete asks for confirmation, then onDeleteConfirmed calls the manager. That subscription
 * is disposed on detach.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.ViewEventView
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.disposables.Disposable

class ViewEventPresenter(
    val womanCalendarManager: WomanCalendarManager
) : BasePresenter<ViewEventView>() {

    private var event: Event? = null
    private var eventType: EventType? = null

    private var disposable: Disposable? = null

    /**
     * True only when a type is set and its readOnly is explicitly false. A null type gives false.
     */
    val isEditable: Boolean
        get() = eventType?.readOnly == false

    override fun onAttached(view: ViewEventView) {
        bindEventType()
        bindEvent()
    }

    override fun onDetached() {
        disposable?.dispose()
    }

    fun setEvent(event: Event?) {
        this.event = event
        bindEvent()
    }

    private fun bindEvent() {
        event?.let { event ->
            view?.apply {
                bindDate(StringUtils.formatDate(event.date))
                bindComment(
                    comment = event.comment,
                    editable = event.comment?.isNotBlank() == true
                )
            }
        }
    }

    fun setEventType(eventType: EventType?) {
        this.eventType = eventType
        bindEventType()
    }

    private fun bindEventType() {
        view?.bindEventType(eventType?.title.orEmpty())
        // The options menu is refreshed because isEditable depends on the type just bound.
        invalidateOptionsMenu()
    }

    fun onClickDelete() {
        event?.let { event ->
            view?.showDeleteConfirmation(
                eventType = eventType?.title.orEmpty(),
                date = StringUtils.formatDate(event.date)
            )
        }
    }

    fun onDeleteConfirmed() {
        // Does nothing when no event is set. On success the view is told the event was deleted.
        event?.let { event ->
            disposable = womanCalendarManager
                .deleteEvent(event.id)
                .executeWithProgress()
                .subscribe({
                    view?.notifyEventDeleteSuccessful()
                }) { processException(it) }
        }
    }

    fun onClickEdit() {
        event?.let { view?.editEvent(it) }
    }

    fun onEditEventSuccessful(event: Event?) {
        // A null result from the editor is ignored. Otherwise the edited event replaces the
        // current one and is rebound before the view is notified.
        event?.let { editedEvent ->
            setEvent(editedEvent)
            view?.notifyEditEventSuccessful()
        }
    }
}
