/*
 * Contract driven by EventPresenter: each bind call gets text the presenter has already formatted,
 * plus a visibility flag it computed. The three date methods are mutually exclusive choices made
 * per event, and invalidateEvent receives the event after it has been reloaded.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.event

import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.ui.fragment.online_doc.base_event.BaseEventView

interface EventView : BaseEventView {

    fun invalidateEvent(event: Event)

    fun bindName(name: String?, visible: Boolean)

    fun bindDoctorComment(comment: String?, visible: Boolean)

    fun bindPatientComment(comment: String?, visible: Boolean)

    fun bindScheduledDate(scheduledDate: String, visible: Boolean)

    fun bindRescheduledDate(rescheduledDate: String, visible: Boolean)

    fun bindDatesInterval(from: String, to: String)

    fun bindDate(date: String)

    fun hideDates()

    fun bindMO(moName: String?, visible: Boolean)

    fun bindRescheduling(visible: Boolean)

    fun bindConfirmation(visible: Boolean)

    fun bindUnConfirmation(visible: Boolean)

    fun bindRejection(visible: Boolean)

    fun bindPickMO(visible: Boolean)

}
