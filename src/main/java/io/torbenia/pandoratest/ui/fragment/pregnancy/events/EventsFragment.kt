/*
 * Shows the pregnancy events in a RecyclerView and passes every adapter action to EventsPresenter,
 * which calls back through EventsView to open screens, dialogs or the empty state. The first list
 * comes from the fragment arguments. Later lists arrive through the "EventFragment" result from
 * the parent fragment manager, and through presenter actions that follow dialog results on the
 * child fragment manager. Each dialog carries the affected event in its extras, and the listener
 * reads it back with getEvent. Whenever events are bound, the list is also sent back as this
 * fragment's own result. The presenter is attached only between onViewCreated and onDestroyView.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyEventsBinding
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.ui.activity.main.MenuItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.event.EventFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import java.util.ArrayList
import java.util.Date

class EventsFragment : BaseFragment(), EventsView {
    private var binding: FragmentPregnancyEventsBinding? = null

    private val presenter: EventsPresenter = EventsPresenter()

    /**
     * The adapter is a fragment field, so it outlives each view. The presenter declares only
     * onClickEvent, so the other handlers come from the base presenter it extends.
     */
    private val eventsAdapter: EventsAdapter = EventsAdapter().apply {
        onEventClickListener = { position, item -> presenter.onClickEvent(position, item) }
        onAddEventListener = { position, item -> presenter.onClickAddEvent(position, item) }
        onConfirmEventListener = { position, item -> presenter.onClickConfirmEvent(position, item) }
        onPatientRejectEventListener = { position, item -> presenter.onClickPatientRejectEvent(position, item) }
        onDoctorRejectEventListener = { position, item -> presenter.onClickDoctorRejectEvent(position, item) }
    }

    /**
     * The same string is used as the dialog tag and as the result key of the matching listener,
     * which keeps cancel results apart from reject results.
     */
    private val confirmationCancelTag: String get() = "confirmation_cancel_tag"

    private val confirmationRejectTag: String get() = "confirmation_reject_tag"

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_preg_events)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // At this point the presenter only stores the list. It is drawn later, when attach in
        // onViewCreated calls bindEvents.
        val events = arguments?.getSerializable(EVENTS)
        presenter.setEvents(events as? List<Event>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The key matches the request key that openEvent gives EventFragment, so edits made there
        // replace this list.
        setFragmentResultListener("EventFragment") { _, result ->
            presenter.setEvents(EventFragment.getEvents(result))
        }

        // getEvent reads the event that pickDateConfirmation put into the dialog extras, and a
        // missing one arrives as null.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, result ->
            presenter.onPickDateConfirmation(getEvent(result), DateDialogFragment.getSelectedDate(result))
        }

        childFragmentManager.setFragmentResultListener(confirmationCancelTag, this) { _, result ->
            presenter.onCancellationConfirmed(getEvent(result))
        }

        childFragmentManager.setFragmentResultListener(confirmationRejectTag, this) { _, result ->
            presenter.onRejectionConfirmed(getEvent(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPregnancyEventsBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail, since binding was assigned on the previous line.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            adapter = eventsAdapter
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(ListDividerDecoration.getDefault(view.context))
        }

        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        // Removing the adapter drops its tie to the old RecyclerView, because the adapter lives on
        // into the next view.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun openEvent(position: Int, event: Event) =
        replaceFragment(EventFragment.newInstance("EventFragment", event), true)

    override fun showActionMessage(message: String?) =
        InformationDialogFragment.show(childFragmentManager, "InformationDialogFragment", message = message)

    override fun openDoctorAppointment() { openMenu(MenuItem.DOCTOR_APPOINTMENT) }

    override fun openCalendar() { openMenu(MenuItem.CALENDAR) }

    override fun pickDateConfirmation(position: Int, event: Event, date: Date) {
        val title = getString(R.string.ttl_event_date)
        val message = getString(R.string.msg_event_date)
        // The extras bundle carries the event so that the result listener knows which event the
        // picked date belongs to.
        DateDialogFragment.show(childFragmentManager, "DateDialogFragment", title, message, date, date, null, Bundle().apply {
            putSerializable(EVENT, event)
        })
    }

    override fun openCancelConfirmation(position: Int, event: Event) {
        ConfirmationDialogFragment.show(childFragmentManager, confirmationCancelTag,
            message = getString(R.string.question_cancel_confirmation), confirmationText = getString(R.string.btn_yes), extras = Bundle().apply {
                putSerializable(EVENT, event)
            }
        )
    }

    override fun openRejectConfirmation(position: Int, event: Event) {
        ConfirmationDialogFragment.show(childFragmentManager, confirmationRejectTag,
            message = getString(R.string.question_reject_confirmation), confirmationText = getString(R.string.btn_yes), extras = Bundle().apply {
                putSerializable(EVENT, event)
            }
        )
    }

    override fun bindEvents(events: List<Event>) {
        eventsAdapter.setItems(events)
        // The list is copied into an ArrayList because putSerializable needs a Serializable value.
        // This lets the caller receive every change, not only the first list.
        setFragmentResult(this, Bundle().apply {
            putSerializable(EVENTS, events.toCollection(ArrayList()))
        })
    }

    /**
     * The list and the empty placeholder always switch together, so exactly one of them is
     * visible.
     */
    override fun showEvents() {
        binding?.apply {
            recyclerView.isVisible = true
            viewNoData.isGone = true
        }
    }

    override fun hideEvents() {
        binding?.apply {
            recyclerView.isGone = true
            viewNoData.isVisible = true
        }
    }

    companion object {
        const val TAG = "EventsFragment"

        /**
         * Taking an ArrayList keeps the list serializable for the arguments bundle. The request
         * key is saved next to it for later lookup.
         */
        fun newInstance(requestKey: String, events: ArrayList<Event>) =
            EventsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EVENTS, events)
                    putRequestKey(requestKey)
                }
            }

        private const val EVENT = "event"
        private const val EVENTS = "events"

        /**
         * A safe cast returns null when the key is missing or holds another type.
         */
        fun getEvent(result: Bundle) = result.getSerializable(EVENT) as? Event

        /**
         * The cast checks only that the value is a List, not the type of its elements.
         */
        fun getEvents(result: Bundle) = result.getSerializable(EVENTS) as? List<Event>
    }
}
