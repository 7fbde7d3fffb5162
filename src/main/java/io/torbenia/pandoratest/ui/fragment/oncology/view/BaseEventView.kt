/*
 * Declares the view contract for acting on one oncology Event: dialogs, date, time and place
 * pickers, and success or error callbacks, on top of BaseView and NotifiedView.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface BaseEventView : BaseView, NotifiedView {

    fun showRejectionDialog(event: Event)
    fun pickConfirmationDate(event: Event)

    fun pickReschedulingDate(event: Event)
    /**
     * The rescheduling date is a parameter, so a date must already be chosen before the time
     * picker is called.
     */
    fun pickReschedulingTime(event: Event, reschedulingDate: Date)

    fun showUnconfirmationDialog(event: Event)

    fun pickPlace(event: Event, eventPlaces: List<EventPlace>)

    fun notifyChangeEventSuccessful(event: Event)

    fun showEventError(error: String)

}
