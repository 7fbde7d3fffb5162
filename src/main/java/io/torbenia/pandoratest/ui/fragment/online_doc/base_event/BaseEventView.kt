/*
 * Lists the calls the event presenter makes on its screen. The pick and dialog methods start the
 * second step of a flow, which the screen answers through the presenter's onPick, onUnconfirmed or
 * onRejectionConfirmed methods. showEventError and notifyChangeEventSuccessful report the results.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.base_event

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface BaseEventView : BaseView, NotifiedView {
    fun showEventError(error: String)
    fun pickReschedulingDate(event: Event)
    /**
     * reschedulingDate is the day already picked; onPickReschedulingTime merges it with the time
     * picked next.
     */
    fun pickReschedulingTime(event: Event, reschedulingDate: Date)
    fun pickMedicalOrganization(event: Event, medicalOrganizations: List<MedicalOrganization>)
    fun showUnConfirmationDialog(event: Event)
    fun showRejectionDialog(event: Event)
    fun pickConfirmationDate(channel: OnlineDocChannel, event: Event)
    fun notifyChangeEventSuccessful(event: Event)
}
