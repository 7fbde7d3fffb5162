/*
 * Shows the online-doc events of one channel and hands every user action to EventsPresenter, which
 * answers through the EventsView methods below. The arguments carry the channel and the starting
 * events. onAttach gives them to the presenter and registers one fragment-result listener for each
 * dialog or screen this fragment opens. Each dialog is shown under a string that matches its
 * listener's key, and it carries the event, and the date where needed, in extras that the listener
 * reads back. The presenter is attached once the view is set up and detached before the binding is
 * cleared, and every bound list is also published as this fragment's own result.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.events

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEventsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.event.EventFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.event_confirmation.EventConfirmationFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.medical_organizations.MedicalOrganizationsFragment
import io.torbenia.pandoratest.ui.fragment.survey.MySurveysFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import java.util.Date

class EventsFragment : BaseFragment(), EventsView {

    companion object {

        /**
         * Keys shared by arguments, results and dialog extras; EVENTS is both the argument key and
         * the key under which bindEvents publishes the list that getEvents reads.
         */
        private const val EVENTS = "events"
        private const val CHANNEL = "channel"
        private const val EVENT = "event"
        private const val DATE = "date"
        private const val POSITION = "position"

        /**
         * Copying into ArrayList gives bundleOf a Serializable list type it can store, whatever
         * List implementation the caller passed.
         */
        fun newInstance(requestKey: String, channel: OnlineDocChannel, events: List<Event>) = EventsFragment().apply {
            arguments = bundleOf(EVENTS to ArrayList(events), CHANNEL to channel).apply { putRequestKey(requestKey) }
        }

        /**
         * Returns null when the result has no EVENTS entry or it is not an ArrayList.
         */
        fun getEvents(result: Bundle): List<Event>? = result.getSerializable(EVENTS) as? ArrayList<Event>

        const val TAG = "EventsFragment"
    }

    private var binding: FragmentOnlineDocEventsBinding? = null

    /**
     * Only item clicks pass the row position on to the presenter; the other callbacks drop it. The
     * lambdas read presenter only when a click happens, so declaring presenter after the adapter
     * is harmless.
     */
    private val eventsAdapter = EventsAdapter().apply {
        onItemClickListener = { position, event -> presenter.onClickEvent(position, event) }
        reschedulingEventListener = { _, event -> presenter.onClickRescheduling(event) }
        confirmationEventListener = { _, event -> presenter.onClickConfirmation(event) }
        unConfirmationEventListener = { _, event -> presenter.onClickUnConfirmation(event) }
        rejectionEventListener = { _, event -> presenter.onClickRejection(event) }
        placeEventListener = { _, event -> presenter.onClickPickMO(event) }
    }

    /**
     * Lives as long as the fragment instance, so it survives view recreation; only its attachment
     * to the view follows the view lifecycle.
     */
    private val presenter = EventsPresenter(ManagersLayer.onlineDocManager)

    /**
     * Both confirmation prompts use ConfirmationDialogFragment, so these distinct strings are what
     * route a result to the reset listener or the reject listener.
     */
    private val confirmResetConfirmationTag: String
        get() = "CONFIRM_RESET_CONFIRMATION"
    private val confirmRejectConfirmationTag: String
        get() = "CONFIRM_REJECT_CONFIRMATION"

    /**
     * EventsView and BaseFragment both supply showApiError, so Kotlin requires an explicit choice;
     * the interface version is used.
     */
    override fun showApiError(apiError: String?) = super<EventsView>.showApiError(apiError)

    override fun getTitle(resources: Resources): CharSequence = resources.getString(R.string.ttl_preg_events)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so the channel and events are set before onViewCreated attaches the
        // presenter; each is null if its argument is missing or has the wrong type.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        presenter.setEvents(arguments?.getSerializable(EVENTS) as? ArrayList<Event>)
        // Passing this as lifecycle owner means results are only delivered while the fragment is
        // at least started.
        childFragmentManager.setFragmentResultListener("MedicalOrganizationsFragment", this) { _, result ->
            presenter.onPickEventMO(
                MedicalOrganizationsFragment.getEvent(result),
                MedicalOrganizationsFragment.getMedicalOrganization(result),
                MedicalOrganizationsFragment.getMedicalOrganizationName(result)
            )
        }
        childFragmentManager.setFragmentResultListener("EventConfirmationFragment", this) { _, result ->
            if (EventConfirmationFragment.getOpenSurveys(result)) {
                // Choosing to open surveys navigates away instead of recording a confirmation
                // date.
                replaceFragment(MySurveysFragment.newInstance(), true)
            } else {
                presenter.onPickConfirmationDate(
                    EventConfirmationFragment.getEvent(result),
                    EventConfirmationFragment.getDate(result),
                    EventConfirmationFragment.getSurvey(result)
                )
            }
        }
        // The event comes back from the extras set in pickReschedulingDate; the chosen date alone
        // reaches the presenter with it.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onPickReschedulingDate(
                event,
                DateDialogFragment.getSelectedDate(result)
            )
        }
        // Both the event and the already chosen date come from the extras set in
        // pickReschedulingTime, so the two-step reschedule needs no state kept in this fragment.
        childFragmentManager.setFragmentResultListener("TimeDialogFragment", this) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            val date = result.getSerializable(DATE) as? Date
            presenter.onPickReschedulingTime(
                event,
                date,
                TimeDialogFragment.getSelectedTime(result)
            )
        }
        childFragmentManager.setFragmentResultListener(confirmResetConfirmationTag, this) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onUnconfirmed(event)
        }
        childFragmentManager.setFragmentResultListener(confirmRejectConfirmationTag, this) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onRejectionConfirmed(event)
        }
        // EventFragment is opened with replaceFragment rather than as a child dialog, so its
        // result is delivered on parentFragmentManager. POSITION comes from the extras given to
        // newInstance in openEvent; getInt yields 0 if it is absent.
        parentFragmentManager.setFragmentResultListener("EventFragment", this) { _, result ->
            presenter.onEventChanged(
                EventFragment.getEvent(result),
                result.getInt(POSITION)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): SwipeRefreshLayout {
        // The return type is narrowed to SwipeRefreshLayout, the binding's root.
        return FragmentOnlineDocEventsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            refreshLayout.setOnRefreshListener {
                // The swipe spinner is switched off at once so it does not keep spinning while
                // presenter.refresh() runs.
                refreshLayout.isRefreshing = false
                presenter.refresh()
            }
            refreshLayout.setColorSchemeResources(R.color.colorAccent)

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ListDividerDecoration.getDefault(context))
                adapter = eventsAdapter
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }
        // Called last so any callbacks the presenter makes find the list, adapter and retry button
        // already wired.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before the binding is cleared stops presenter callbacks from arriving while
        // the view is gone; the view methods also guard with binding?.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindEvents(events: List<Event>) {
        eventsAdapter.setItems(events)
        // Republished on every bind under the request key from newInstance, so the opener always
        // holds the latest list.
        setFragmentResult(bundleOf(EVENTS to ArrayList(events)))
    }

    /**
     * The error text is ignored; like showNoEvents and showEvents, this leaves exactly one of
     * list, empty state and error layout visible.
     */
    override fun showError(error: CharSequence?) {
        binding?.apply {
            recyclerView.isVisible = false
            layoutNoEvents.isVisible = false
            layoutError.root.isVisible = true
        }
    }

    override fun showNoEvents() {
        binding?.apply {
            recyclerView.isVisible = false
            layoutNoEvents.isVisible = true
            layoutError.root.isVisible = false
        }
    }

    override fun showEvents() {
        binding?.apply {
            layoutNoEvents.isVisible = false
            recyclerView.isVisible = true
            layoutError.root.isVisible = false
        }
    }

    override fun showProgress() {
        super.showProgress()
        // Hides only the error layout while loading and leaves the list and empty state as they
        // are.
        binding?.layoutError?.root?.isVisible = false
    }

    override fun openEvent(channel: OnlineDocChannel, event: Event, position: Int) {
        // The row position travels in the extras so the returned event can be put back at the same
        // index.
        replaceFragment(EventFragment.newInstance("EventFragment", channel, event, bundleOf(POSITION to position)), true)
    }

    override fun showEventError(error: String) {
        InformationDialogFragment.show(childFragmentManager, "InformationDialogFragment", message = error)
    }

    override fun pickReschedulingDate(event: Event) {
        // minDate = Date() keeps the user from picking a day before the current moment.
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.button_reschedule_event),
            minDate = Date(),
            extras = bundleOf(EVENT to event)
        )
    }

    override fun pickReschedulingTime(event: Event, reschedulingDate: Date) {
        // The picked date is both the dialog's starting value and part of its extras, so the time
        // listener can combine it with the chosen time.
        TimeDialogFragment.show(childFragmentManager, "TimeDialogFragment", reschedulingDate, bundleOf(
            EVENT to event,
            DATE to reschedulingDate
        ))
    }

    override fun pickConfirmationDate(channel: OnlineDocChannel, event: Event) {
        EventConfirmationFragment.show(childFragmentManager, "EventConfirmationFragment", channel, event)
    }

    override fun pickMedicalOrganization(event: Event, medicalOrganizations: List<MedicalOrganization>) {
        MedicalOrganizationsFragment.show(childFragmentManager, "MedicalOrganizationsFragment", event, medicalOrganizations)
    }

    /**
     * The tag sends a "yes" answer to the reset listener, which calls presenter.onUnconfirmed.
     */
    override fun showUnConfirmationDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            confirmResetConfirmationTag,
            message = getString(R.string.question_cancel_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = bundleOf(EVENT to event)
        )
    }

    /**
     * The tag sends a "yes" answer to the reject listener, which calls
     * presenter.onRejectionConfirmed.
     */
    override fun showRejectionDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            confirmRejectConfirmationTag,
            message = getString(R.string.question_reject_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = bundleOf(EVENT to event)
        )
    }

    /**
     * The changed event is not patched into the adapter; the presenter is asked to invalidate its
     * data instead.
     */
    override fun notifyChangeEventSuccessful(event: Event) {
        presenter.invalidate()
    }
}
