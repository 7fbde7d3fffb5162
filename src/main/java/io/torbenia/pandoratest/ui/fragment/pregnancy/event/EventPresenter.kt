/*
 * Holds the single event shown by EventFragment and maps it onto the view. Text rows appear only
 * when non-empty, each action button follows its action's visible flag, and the date row shows
 * when either date exists. Clicks are forwarded to the EventActionsPresenter logic, and the
 * confirm, cancel and reject success callbacks all hand the new list to notifyOnActionSuccessful.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.event

import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.ui.fragment.pregnancy.events.EventActionsPresenter
import io.torbenia.pandoratest.util.StringUtils

class EventPresenter : EventActionsPresenter<EventView>() {

  private var event: Event? = null

  fun setEvent(event: Event?) {
    this.event = event

    // Binding runs from both setEvent and attach because it needs the event and a view. Whichever
    // arrives second fills the screen, and each reattach after view recreation binds again.
    bindEvent()
  }

  override fun attach(view: EventView) {
    super.attach(view)

    bindEvent()
  }

  private fun bindEvent() {
    event?.run {
      view?.run {
        bindName(name, name?.isNotEmpty() == true)
        bindDoctorComment(doctorComment, doctorComment?.isNotEmpty() == true)
        bindPatientComment(patientComment, patientComment?.isNotEmpty() == true)
        // A missing action object counts as hidden, the same as visible being false.
        bindAddEvent(planning?.visible == true)
        bindConfirmEvent(confirmation?.visible == true)
        bindRejectEvent(rejection?.visible == true)
        bindCancelEvent(unconfirmation?.visible == true)
      }

      bindDates(event = this)
    }
  }

  private fun bindDates(event: Event) {
    val fromDate = event.fromDate
    val toDate = event.toDate

    view?.run {
      bindDates(
        StringUtils.formatDate(fromDate),
        StringUtils.formatDate(toDate),
        fromDate != null || toDate != null
      )
    }
  }

  fun onClickAddEvent() {
    // -1 fills the position argument; the fragment's dialog callbacks take a position but never
    // read it.
    event?.let { onClickAddEvent(-1, it) }
  }

  fun onClickConfirmEvent() {
    event?.let { onClickConfirmEvent(-1, it) }
  }

  override fun onConfirmationSuccessful(events: List<Event>) {
    view?.notifyOnActionSuccessful(events)
  }

  fun onClickPatientRejectEvent() {
    event?.let { onClickPatientRejectEvent(-1, it) }
  }

  override fun onCancellationSuccessful(events: List<Event>) {
    view?.notifyOnActionSuccessful(events)
  }

  fun onClickDoctorRejectEvent() {
    event?.let { onClickDoctorRejectEvent(-1, it) }
  }

  override fun onRejectionSuccessful(events: List<Event>) {
    view?.notifyOnActionSuccessful(events)
  }

}
