/*
 * Shows one pregnancy event with its four action buttons, while EventPresenter decides what is
 * visible and which dialogs to open. The event arrives in the arguments and reaches the presenter
 * in onCreate. Once attached in onViewCreated, the presenter pushes text and visibility back
 * through the EventView bind methods. Button clicks go to the presenter, which may open date or
 * confirmation dialogs. Each dialog carries the event in its extras and answers through a
 * child-fragment result listener registered in onAttach. After a successful action the updated
 * event list is returned as a fragment result and the screen is popped.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.event

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyEventBinding
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import java.util.Date

class EventFragment : BaseFragment(), EventView {

  companion object {

    const val TAG = "EventFragment"

    /**
     * EVENT keys the single event in both the arguments and the dialog extras, while EVENTS keys
     * the list sent back as this fragment's result.
     */
    private const val EVENT = "event"
    private const val EVENTS = "events"

    /**
     * The request key and the event both travel in the arguments, so they survive fragment
     * recreation.
     */
    fun newInstance(requestKey: String, event: Event) = EventFragment().apply {
      arguments = Bundle().apply {
        putRequestKey(requestKey)
        putSerializable(EVENT, event)
      }
    }

    /**
     * Returns null for a missing key or a value of another type instead of throwing, so a dialog
     * result without the event reaches the presenter as null.
     */
    private fun Bundle.getEvent(): Event? {
      return when (val event = getSerializable(EVENT)) {
        is Event -> event
        else -> null
      }
    }

    /**
     * Reads back the list sent by notifyOnActionSuccessful; only the container type is checked,
     * and its elements are taken to be Event without checking.
     */
    fun getEvents(result: Bundle): ArrayList<Event>? {
      @Suppress("UNCHECKED_CAST")
      return when (val events = result.getSerializable(EVENTS)) {
        is ArrayList<*> -> events as ArrayList<Event>
        else -> null
      }
    }

    /**
     * Request keys for the two confirmation dialogs; each must match between its show call and its
     * result listener in onAttach.
     */
    private const val CONFIRMATION_CANCEL_TAG = "confirmation_cancel"

    private const val CONFIRMATION_REJECT_TAG = "confirmation_reject"

  }

  /**
   * Held by the fragment rather than the view, so the event set in onCreate is kept while the view
   * is destroyed and rebuilt; only the view link is dropped in onDestroyView.
   */
  private val presenter = EventPresenter()

  /**
   * Non-null only between onCreateView and onDestroyView; every bind method goes through binding?.
   * so presenter calls outside that window do nothing.
   */
  private var binding: FragmentPregnancyEventBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Unlike getEvent, this cast throws if the argument holds something other than an Event; a
    // missing argument passes null.
    presenter.setEvent(arguments?.getSerializable(EVENT) as Event?)
  }

  override fun getTitle(resources: Resources): CharSequence = resources.getString(R.string.ttl_preg_event)

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Listeners go on the child manager because every dialog here is shown with
    // childFragmentManager; passing this fragment as lifecycle owner ties delivery to its
    // lifecycle.
    childFragmentManager.run {
      // Set date dialog event listener
      setFragmentResultListener("DateDialogFragment", this@EventFragment) { _, result ->
        presenter.onPickDateConfirmation(result.getEvent(), DateDialogFragment.getSelectedDate(result))
      }

      // Set cancellation confirmation listener
      setFragmentResultListener(CONFIRMATION_CANCEL_TAG, this@EventFragment) { _, result ->
        presenter.onCancellationConfirmed(result.getEvent())
      }

      // Set rejection confirmation listener
      setFragmentResultListener(CONFIRMATION_REJECT_TAG, this@EventFragment) { _, result ->
        presenter.onRejectionConfirmed(result.getEvent())
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPregnancyEventBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.run {
      // Set actions
      viewPlanning.setOnClickListener {
        presenter.onClickAddEvent()
      }
      viewConfirm.setOnClickListener {
        presenter.onClickConfirmEvent()
      }
      viewReject.setOnClickListener {
        presenter.onClickDoctorRejectEvent()
      }
      viewUnconfirm.setOnClickListener {
        presenter.onClickPatientRejectEvent()
      }
    }

    // Attached last, after the binding and click listeners exist, because attach immediately binds
    // the event into the views.
    presenter.attach(this)
  }

  override fun onDestroyView() {
    // Detach before clearing the binding so the presenter stops driving views that are going away.
    presenter.detach()

    binding = null

    super.onDestroyView()
  }

  override fun notifyOnActionSuccessful(events: List<Event>) {
    setFragmentResult(
      Bundle().apply {
        // The ArrayList copy is needed because putSerializable takes a Serializable and the List
        // interface is not one; receivers read it back with getEvents.
        putSerializable(EVENTS, ArrayList(events))
      }
    )

    popBackStack()
  }

  /**
   * Each bind sets the value and either shows the view or sets it to GONE, which also frees its
   * layout space.
   */
  override fun bindName(name: String?, visible: Boolean) {
    binding?.run {
      viewName?.apply {
        setValue(name)
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
  }

  override fun bindDates(from: String?, to: String?, visible: Boolean) {
    binding?.run {
      viewDates?.apply {
        // Both dates go through the interval pattern; the presenter hides this row only when both
        // dates are null.
        value = getString(R.string.pattern_interval, from, to)
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
  }

  override fun bindDoctorComment(doctorComment: String?, visible: Boolean) {
    binding?.run {
      viewDoctorComment?.apply {
        setValue(doctorComment)
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
  }

  override fun bindPatientComment(patientComment: String?, visible: Boolean) {
    binding?.run {
      viewPatientComment?.apply {
        setValue(patientComment)
        visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
  }

  /**
   * Only visibility changes here; the click listeners set in onViewCreated stay attached.
   */
  override fun bindAddEvent(visible: Boolean) {
    binding?.run {
      viewPlanning?.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  override fun bindConfirmEvent(visible: Boolean) {
    binding?.run {
      viewConfirm?.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  override fun bindRejectEvent(visible: Boolean) {
    binding?.run {
      viewReject?.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  override fun bindCancelEvent(visible: Boolean) {
    binding?.run {
      viewUnconfirm?.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  override fun showApiError(message: String?) {
    // Explicitly picks the implementation inherited through EventView rather than any from
    // BaseFragment.
    super<EventView>.showApiError(message)
  }

  override fun showActionMessage(message: String?) {
    // No listener in onAttach uses this request key, so closing the dialog triggers nothing in
    // this fragment.
    InformationDialogFragment.show(
      childFragmentManager = childFragmentManager,
      requestKey = "InformationDialogFragment",
      message = message
    )
  }

  override fun openDoctorAppointment() {
    openMenu(MenuItem.DOCTOR_APPOINTMENT)
  }

  override fun openCalendar() {
    openMenu(MenuItem.CALENDAR)
  }

  /**
   * position is not read. The event goes into extras so the listener can pass it to
   * onPickDateConfirmation. With the given date as both minDate and selectedDate and no maxDate,
   * only that date or a later one can be picked.
   */
  override fun pickDateConfirmation(position: Int, event: Event, date: Date) {
    DateDialogFragment.show(
      childFragmentManager = childFragmentManager,
      requestKey = "DateDialogFragment",
      title = getString(R.string.ttl_event_date),
      message = getString(R.string.msg_event_date),
      minDate = date,
      selectedDate = date,
      maxDate = null,
      extras = Bundle().apply {
        putSerializable(EVENT, event)
      }
    )
  }

  override fun openCancelConfirmation(position: Int, event: Event) {
    // Follows the same extras pattern as the date dialog; cancel and reject differ only in request
    // key and question text.
    ConfirmationDialogFragment.show(
      childFragmentManager = childFragmentManager,
      requestKey = CONFIRMATION_CANCEL_TAG,
      message = getString(R.string.question_cancel_confirmation),
      confirmationText = getString(R.string.btn_yes),
      extras = Bundle().apply {
        putSerializable(EVENT, event)
      }
    )
  }

  override fun openRejectConfirmation(position: Int, event: Event) {
    ConfirmationDialogFragment.show(
      childFragmentManager = childFragmentManager,
      requestKey = CONFIRMATION_REJECT_TAG,
      message = getString(R.string.question_reject_confirmation),
      confirmationText = getString(R.string.btn_yes),
      extras = Bundle().apply {
        putSerializable(EVENT, event)
      }
    )
  }

}
