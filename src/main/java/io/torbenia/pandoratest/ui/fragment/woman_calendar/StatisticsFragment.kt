/*
 * Shows cycle statistics as a paged bar chart with left and right arrows, a cycle-info block and
 * an error layout with retry, and forwards every click to StatisticsPresenter. The presenter
 * drives the screen back through the StatisticsView methods. Each bind method uses a safe call on
 * the binding, so a call that arrives while no view exists changes nothing. Info and event types
 * come from the parent fragment through the two listener interfaces and go on to the presenter,
 * while cycle info the presenter computes goes back to the parent through bindCycleInfo. The full
 * cycle list opens in CyclesFragment under request code 1188, and its outcome returns through
 * onActivityResult.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCStatisticsBinding
import io.torbenia.pandoratest.databinding.LayoutWCCycleInfoBinding
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.StatisticsPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.StatisticsView
import io.torbenia.pandoratest.ui.view.ItemView

import kotlin.Pair

class StatisticsFragment : BaseWomanCalendarFragment<StatisticsView, StatisticsPresenter>(), StatisticsView, InfoListener, EventTypesListener {

    /**
     * Each fragment instance gets its own presenter, built on the app-wide manager, and the base
     * class reaches it through this overridden property.
     */
    override val presenter = StatisticsPresenter(App.getInstance().womanCalendarManager)

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: FragmentWCStatisticsBinding? = null

    override fun getTitle(resources: Resources): String = ""

    /**
     * Gives the base class the included cycle-info layout, or null while there is no view.
     */
    override val layoutCycleInfo: LayoutWCCycleInfoBinding? get() = binding?.layoutCycleInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        binding = FragmentWCStatisticsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            imageViewArrowLeft.setOnClickListener { presenter.onClickChartLeft() }
            imageViewArrowRight.setOnClickListener { presenter.onClickChartRight() }

            chartView.apply {
                minValue = 0
                maxValue = 32
                // The column width is 18dp, converted to pixels for the current screen density.
                setColumnWidth(chartView.dpToPx(resources, 18F))
                setOnClickListener { presenter.onClickChart() }
            }

            layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }

            layoutCycleInfo.apply {
                itemViewAverageCycleDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() { presenter.onClickAverageCycleDuration() }
                })
                itemViewAverageMenstruationDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() { presenter.onClickAverageMenstruationDuration() }
                })
                itemViewCycleDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() { presenter.onClickCycleDuration() }
                })
            }
        }

        // Attach runs last, so anything the presenter binds during attach lands on a chart whose
        // range and column width are already set and whose listeners are already in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, which stops further callbacks
        // into a view that is being torn down.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun openCyclesInfo(cycles: ArrayList<Cycle>, eventTypes: ArrayList<EventType>) {
        parentFragment?.let {
            // The parent fragment is the target that receives results, so nothing opens when there
            // is no parent. The request code must equal the one checked in onActivityResult.
            replaceFragment(CyclesFragment.newInstance(it, 1188, cycles, eventTypes), true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the cycles screen are handled. RESULT_OK carries an updated cycle
        // list, which CyclesFragment.getCycles reads out of the intent.
        if (requestCode == 1188) {
            when (resultCode) {
                Activity.RESULT_OK -> presenter.setCycles(CyclesFragment.getCycles(data))
                // an event was edited
                1001 -> presenter.onEventEdited()
                // an event was deleted
                1002 -> presenter.onEventDeleted()
            }
        }
    }

    override fun bindCyclesDates(fromDate: String, toDate: String) {
        binding?.textViewLabel?.text = getString(R.string.pattern_cycles_interval, fromDate, toDate)
    }

    override fun showCyclesInfo() {
        binding?.apply {
            textViewEmpty.visibility = View.GONE
            chartView.isEnabled = true
        }
    }

    override fun hideCyclesInfo() {
        binding?.apply {
            // This overwrites the interval text, and showCyclesInfo does not restore it, so
            // bindCyclesDates has to run again once cycles exist.
            textViewLabel.setText(R.string.header_no_cycles)
            textViewEmpty.visibility = View.VISIBLE
            // A disabled view does not fire its click listener, so onClickChart cannot reach the
            // presenter while there are no cycles.
            chartView.isEnabled = false
        }
    }

    /**
     * Each read resolves the colour again through requireContext, which throws if the fragment is
     * not attached.
     */
    override val cycleNormalColor: Int get() = ContextCompat.getColor(requireContext(), R.color.chart_cycle_normal)

    override val cycleExceedColor: Int get() = ContextCompat.getColor(requireContext(), R.color.chart_cycle_exceed)

    override val cycleMenstruationColor: Int get() = ContextCompat.getColor(requireContext(), R.color.chart_menstruation)

    override fun bindChartValues(list: List<List<Pair<Int, Int>>>) {
        binding?.chartView?.setValues(list)
    }

    override fun bindChartLabels(list: List<String>) {
        binding?.chartView?.setLabels(list)
    }

    override fun bindArrowLeftVisibility(visible: Boolean) {
        // INVISIBLE keeps the arrow's space in the layout, so the label and chart do not shift
        // when an arrow hides.
        binding?.imageViewArrowLeft?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun bindArrowRightVisibility(visible: Boolean) {
        binding?.imageViewArrowRight?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun showContent() {
        binding?.apply {
            layoutError.root.visibility = View.GONE
            viewContent.visibility = View.VISIBLE
        }
    }

    override fun showError(error: CharSequence?) {
        binding?.apply {
            viewContent.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {
        // The qualified super call picks the base fragment's progress handling. The error layout
        // is then hidden so it does not stay on screen during a reload.
        super<BaseWomanCalendarFragment>.showProgress()
        binding?.layoutError?.root?.visibility = View.GONE
    }

    override fun bindCycleInfo(info: Info?) {
        // Cycle info reaches the parent only when the parent implements InfoListener, and is
        // dropped otherwise.
        when (val parent = parentFragment) {
            is InfoListener -> parent.setInfo(info)
        }
    }

    /**
     * The parent pushes shared info and event types in through these two methods, and the
     * presenter decides what to redraw.
     */
    override fun setInfo(info: Info?) { presenter.setInfo(info) }

    override fun setEventTypes(eventTypes: List<EventType>) { presenter.setEventTypes(eventTypes) }

    /**
     * This screen ignores title changes.
     */
    override fun setTitle(title: CharSequence?) {}
}
