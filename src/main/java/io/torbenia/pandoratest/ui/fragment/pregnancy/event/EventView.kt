/*
 * Contract EventPresenter drives on EventFragment. Each bind method takes a display value together
 * with whether its row or button is shown, and notifyOnActionSuccessful receives the event list
 * after a confirm, cancel or reject succeeds.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.event

import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.ui.fragment.pregnancy.events.EventActionsView

interface EventView : EventActionsView {

  fun notifyOnActionSuccessful(events: List<Event>)

  fun bindName(name: String?, visible: Boolean)

  fun bindDates(from: String?, to: String?, visible: Boolean)

  fun bindDoctorComment(doctorComment: String?, visible: Boolean)

  fun bindPatientComment(patientComment: String?, visible: Boolean)

  fun bindAddEvent(visible: Boolean)

  fun bindConfirmEvent(visible: Boolean)

  fun bindRejectEvent(visible: Boolean)

  fun bindCancelEvent(visible: Boolean)

}
