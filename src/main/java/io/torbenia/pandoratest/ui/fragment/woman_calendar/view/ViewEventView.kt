/*
 * Shows one event's type, date and comment. The presenter can pass the event to an editor, ask for
 * delete confirmation and report edit or delete success.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.ui.base.BaseView

interface ViewEventView : BaseView {
    fun bindEventType(eventType: String)
    fun bindDate(date: String)
    /**
     * The editable flag controls whether the comment can be changed from this screen.
     */
    fun bindComment(comment: String?, editable: Boolean)
    fun editEvent(event: Event)
    fun showDeleteConfirmation(eventType: String?, date: String)
    fun notifyEditEventSuccessful()
    fun notifyEventDeleteSuccessful()
}
