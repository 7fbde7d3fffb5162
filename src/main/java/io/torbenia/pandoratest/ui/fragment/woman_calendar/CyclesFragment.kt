/*
 * Lists cycles in a pull-to-refresh list with divider lines, an empty text and an error layout
 * with a retry button, and serves as the passive view for a CyclesPresenter. Cycles and event
 * types arrive as fragment arguments and reach the presenter in onAttach. onViewCreated sets up
 * the views and then attaches the presenter, which fills the adapter and switches between the
 * list, empty and error states. Tapping a cycle opens CycleFragment under REQ_VIEW_CYCLE; its edit
 * and delete results go to the presenter and are re-sent to this fragment's caller. Loaded cycles
 * are returned with RESULT_OK in an Intent that getCycles reads back.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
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
import io.torbenia.pandoratest.databinding.FragmentWCCyclesBinding
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.CyclesAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.CyclesPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CyclesView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class CyclesFragment : BaseFragment(), CyclesView {
    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_w_c_cycles)
    }

    companion object {
        /**
         * Stores the caller as target fragment with its request code and puts both lists into the
         * arguments; ArrayList is required because putSerializable takes a Serializable.
         */
        fun newInstance(target: Fragment, requestCode: Int, cycles: ArrayList<Cycle>, eventTypes: ArrayList<EventType>): CyclesFragment {
            val fragment = CyclesFragment()
            fragment.setTargetFragment(target, requestCode)

            val args = Bundle()
            args.putSerializable(CYCLES, cycles)
            args.putSerializable(EVENT_TYPES, eventTypes)
            fragment.arguments = args

            return fragment
        }

        /**
         * Reads the cycles written by notifyCyclesLoadSuccessful. Returns null when data is null
         * or the extra is missing or not an ArrayList; the cast does not check the element type.
         */
        fun getCycles(data: Intent?): List<Cycle>? {
            return data?.getSerializableExtra(CYCLES) as? ArrayList<Cycle>
        }

        private const val CYCLES = "cycles"
        private const val EVENT_TYPES = "event_types"

        /**
         * Request code for CycleFragment. The two result codes below must equal CycleFragment's,
         * or its edit and delete results would go unrecognised.
         */
        private const val REQ_VIEW_CYCLE = 1189
        private const val RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL = 1001
        private const val RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL = 1002
    }

    private val presenter: CyclesPresenter = CyclesPresenter(App.getInstance().womanCalendarManager)

    private val cyclesAdapter: CyclesAdapter = CyclesAdapter().apply {
        onItemClickListener = {
            presenter.onClickCycle(it)
        }
    }

    private var binding: FragmentWCCyclesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Either list can be null here if its argument is missing or of another type, and the
        // presenter receives that null unchanged.
        val cycles = arguments?.getSerializable(CYCLES) as? ArrayList<Cycle>
        presenter.setCycles(cycles)

        val eventTypes = arguments?.getSerializable(EVENT_TYPES) as? ArrayList<EventType>
        presenter.setEventTypes(eventTypes)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentWCCyclesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // 1 - setup swipe layout
            swipeLayout.apply {
                setColorSchemeResources(R.color.colorAccent)
                setOnRefreshListener {
                    // Stops the swipe spinner immediately and lets the presenter do the actual
                    // reload.
                    isRefreshing = false
                    presenter.onCallRefresh()
                }
            }

            // 2 - setup recycler
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context) // vertical
                // Draws the default divider between rows, unlike the event-group decoration used
                // by CycleFragment.
                addItemDecoration(ListDividerDecoration.getDefault(context))

                adapter = cyclesAdapter
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Attached only after the views and listeners exist, so its first calls can already bind
        // and show data.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detach comes before the binding is cleared; the binding?. guards turn any later view
        // call into a no-op.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun bindCycles(cycles: List<Cycle>) {
        cyclesAdapter.setItems(cycles)
    }

    override fun showCycles() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            swipeLayout.visibility = View.VISIBLE
            textViewEmpty.visibility = View.GONE
            layoutError.root.visibility = View.GONE
        }
    }

    override fun showNoCycles() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            swipeLayout.visibility = View.VISIBLE
            textViewEmpty.visibility = View.VISIBLE
            layoutError.root.visibility = View.GONE
        }
    }

    override fun showError(error: CharSequence?) {
        binding?.apply {
            // Only the error layout is made visible here; showCycles or showNoCycles bring
            // swipeLayout back.
            swipeLayout.visibility = View.GONE

            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun showApiError(error: String?) {
        // The qualified super runs the default body declared in CyclesView for this method.
        super<CyclesView>.showApiError(error)
    }

    override fun showProgress() {
        super.showProgress()

        binding?.apply {
            // Clears a shown error when loading starts again, for instance after the retry button
            // is pressed.
            layoutError?.root?.visibility = View.GONE
        }
    }

    override fun openCycle(cycle: Cycle, eventTypes: ArrayList<EventType>) {
        // CycleFragment gets this fragment and REQ_VIEW_CYCLE as its target, so its results come
        // back to onActivityResult below.
        val fragment = CycleFragment.newInstance(this, REQ_VIEW_CYCLE, cycle, eventTypes)
        replaceFragment(fragment, true)
    }

    override fun notifyDeleteEventSuccessful() {
        // Forwards a delete made deeper in the flow to this fragment's own caller, keeping the
        // same code.
        setResult(RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL)
    }

    override fun notifyEditEventSuccessful() {
        setResult(RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL)
    }

    override fun notifyCyclesLoadSuccessful(cycles: ArrayList<Cycle>) {
        // Sends the loaded cycles back under the CYCLES key with RESULT_OK, which getCycles
        // unpacks on the receiving side.
        setResult(Activity.RESULT_OK, Intent().putExtra(CYCLES, cycles))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the opened CycleFragment are handled, and unknown result codes under
        // that request are ignored.
        if (requestCode == REQ_VIEW_CYCLE) {
            when (resultCode) {
                RESULT_WOMAN_CALENDAR_CYCLE_EDIT_EVENT_SUCCESSFUL -> presenter.onEventEdited()
                RESULT_WOMAN_CALENDAR_CYCLE_DELETE_EVENT_SUCCESSFUL -> presenter.onEventDeleted()
            }
        }
    }
}
