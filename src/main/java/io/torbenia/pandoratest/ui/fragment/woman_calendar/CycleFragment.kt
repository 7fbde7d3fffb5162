/*
 * Shows the events of one cycle in a pull-to-refresh list, with an empty text and an error layout
 * with a retry button, and serves as the passive view for a CyclePresenter. The cycle arrives
 * through fragment arguments and reaches the presenter in onAttach. onViewCreated then wires the
 * list and listeners and only afterwards attaches the presenter, which drives the screen through
 * the bind and show callbacks. Tapping an event opens ViewEventFragment under REQ_VIEW_EVENT. Its
 * edit or delete result is passed to the presenter and sent on to this fragment's own caller with
 * the same result codes.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCCycleBinding
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.CycleEventsAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.CyclePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.utils.getTitle
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CycleView

import java.util.Date

class CycleFragment : BaseFragment(), CycleView {
    /**
     * Returns null when the presenter has no cycle, for example when the cycle argument was
     * missing or not a Cycle.
     */
    override fun getTitle(resources: Resources): String? = presenter.cycle?.getTitle(resources)

    companion object {
        // Registers the caller as target fragment with its request code and stores the cycle and
        // event types as serializable arguments, which Android keeps across fragment recreation.
        fun newInstance(target: Fragment, requestCode: Int, cycle: Cycle, eventTypes: ArrayList<EventType>): CycleFragment {
            val fragment = CycleFragment()
            fragment.setTargetFragment(target, requestCode)

            val args = Bundle()
            args.putSerializable(CYCLE, cycle)
            args.putSerializable(EVENT_TYPES, eventTypes)
            fragment.arguments = args

            return fragment
        }

        private const val CYCLE = "cycle"
        private const val EVENT_TYPES = "event_types"

        // Request code passed to ViewEventFragment; onActivityResult acts only on results that
        // carry it.
        private const val REQ_VIEW_EVENT = 1163
        // These two result codes equal the ones CyclesFragment checks, so a result reported from
        // here is understood one level up as well.
        private const val RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL = 1001
        private const val RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL = 1002
    }

    /**
     * Built together with the fragment, so it already exists when onAttach assigns its cycle.
     */
    private val presenter: CyclePresenter = CyclePresenter(App.getInstance().womanCalendarManager)

    private val eventsAdapter: CycleEventsAdapter = CycleEventsAdapter().apply {
        onItemClickListener = {
            presenter.onClickEvent(it)
        }
    }

    private var binding: FragmentWCCycleBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast yields null if the argument is absent or of another type, leaving the
        // presenter without a cycle instead of throwing.
        val cycle = arguments?.getSerializable(CYCLE) as? Cycle
        presenter.cycle = cycle
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentWCCycleBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // 1 - setup swipe layout
            swipeLayout.apply {
                setColorSchemeResources(R.color.colorAccent)
                setOnRefreshListener {
                    // The swipe spinner is cleared at once, and the reload itself is left to the
                    // presenter.
                    isRefreshing = false
                    presenter.onCallRefresh()
                }
            }

            // 2 - setup recycler
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context) // vertical
                addItemDecoration(CycleEventsDecoration(context, eventsAdapter))

                adapter = eventsAdapter
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Attached last, so any bind or show call it makes finds the adapter, layout manager and
        // listeners already in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped; the show methods go through binding?., so a late
        // call after this point changes nothing.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun bindTitle() {
        setTitle(getTitle(resources))
    }

    override fun bindEventTypes(eventTypes: Map<String, EventType>) {
        eventsAdapter.setEventTypes(eventTypes)
    }

    override fun bindEvents(events: Map<Date, List<Event>>) {
        eventsAdapter.setGroups(events)
    }

    override fun showEvents() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            swipeLayout.visibility = View.VISIBLE
            textViewEmpty.visibility = View.GONE
            layoutError.root.visibility = View.GONE
        }
    }

    override fun showNoEvents() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            swipeLayout.visibility = View.VISIBLE
            textViewEmpty.visibility = View.VISIBLE
            layoutError.root.visibility = View.GONE
        }
    }

    override fun showError(error: CharSequence?) {
        binding?.apply {
            // Only the error layout is made visible here; showEvents and showNoEvents make
            // swipeLayout visible again.
            swipeLayout.visibility = View.GONE

            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun showApiError(error: String?) {
        // The qualified super runs the default body declared in CycleView for this method.
        super<CycleView>.showApiError(error)
    }

    override fun showProgress() {
        super.showProgress()

        binding?.apply {
            // Hides an error left from an earlier failure, so a retry does not keep the stale
            // error on screen.
            layoutError?.root?.visibility = View.GONE
        }
    }

    override fun openEvent(event: Event, eventType: EventType) {
        val fragment = ViewEventFragment.newInstance(this, REQ_VIEW_EVENT, event, eventType)
        replaceFragment(fragment, true)
    }

    override fun notifyDeleteEventSuccessful() {
        // Passes the delete outcome on to this fragment's own caller, using the code that
        // CyclesFragment listens for.
        setResult(RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL)
    }

    override fun notifyEditEventSuccessful() {
        setResult(RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Matches the result code first and the request code second; any other pair, such as
        // Activity.RESULT_CANCELED, is ignored.
        when (resultCode) {
            RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL -> if (requestCode == REQ_VIEW_EVENT) presenter.onEventEdited()
            RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL -> if (requestCode == REQ_VIEW_EVENT) presenter.onEventDeleted()
        }
    }
}
