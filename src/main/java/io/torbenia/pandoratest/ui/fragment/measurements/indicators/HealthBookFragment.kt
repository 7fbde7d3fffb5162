/*
 * Shows the health-book charts for the section stored in its arguments, connecting
 * HealthBookPresenter to HealthBookAdapter. The presenter drives the screen through the
 * HealthBookView callbacks: progress, error, content, targets, row order and pages of
 * measurements. The fragment passes adapter clicks, load-more requests, the retry button and the
 * reorder menu item to the presenter. The section picks both the title and the MeasurementsManager
 * given to the presenter. Edits made in HealthBookTypeFragment come back as a fragment result and
 * are routed to onItemsChanged or onTargetChanged.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicators

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FmtHealthBookBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.manager.MeasurementsManager
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.torbenia.pandoratest.ui.fragment.measurements.indicator.HealthBookTypeFragment
import io.torbenia.pandoratest.ui.fragment.measurements.order.IndicatorsOrderFragment

class HealthBookFragment : BaseFragment(), HealthBookView {

    private var binding: FmtHealthBookBinding? = null

    /**
     * Lazy, so the presenter is built on first use, by which time the arguments that decide
     * measurementsManager are set.
     */
    private val presenter by lazy {
        HealthBookPresenter(healthBookManager, measurementsManager, storage)
    }

    /**
     * Created with the fragment rather than the view, so its stored data and scroll positions
     * survive view recreation until the fragment itself is gone.
     */
    private val measurementsAdapter = HealthBookAdapter().apply {
        measurementsClickListener = { presenter.onClickMeasurements(it) }
        loadMeasurementsListener = { presenter.loadMoreMeasurements(it) }
    }

    override fun getTitle(resources: Resources): String =
        when (section) {
            // PREGNANCY and ONCOLOGY share one title; every other section, including a missing
            // one, gets the health blog title.
            MeasurementsSection.PREGNANCY, MeasurementsSection.ONCOLOGY -> resources.getString(R.string.ttl_measurements)
            else -> resources.getString(R.string.ttl_health_blog)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The section is set here, before presenter.attach in onViewCreated.
        presenter.setSection(section)
        // The key must match the request key passed in openMeasurements. A result without a type
        // is ignored; a null target means the items changed, otherwise the target did.
        parentFragmentManager.setFragmentResultListener("HealthBookTypeFragment", this) { _, result ->
            HealthBookTypeFragment.getType(result)?.let { type ->
                val target = HealthBookTypeFragment.getTargetItem(result)
                if (target == null) {
                    presenter.onItemsChanged(type)
                } else {
                    presenter.onTargetChanged(type, target)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        val binding = FmtHealthBookBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.getInstance().statisticsManager.logHealthbookOpened()
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = measurementsAdapter
            errorLayout.retryButton.setOnClickListener { presenter.onClickRetry() }
        }

        // Attached last, after the adapter is in place, so the presenter's first bind calls reach
        // a ready list.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached first so the presenter stops calling into views that are about to be released.
        presenter.detach()
        // Unhooks the adapter, which outlives this view, so it holds no reference to the old
        // RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by super or other fragments so the screen shows only the health_book
        // menu.
        menu.clear()
        inflater.inflate(R.menu.health_book, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionChangeOrder) {
            presenter.onClickChangeOrder()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showProgress() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            errorLayout.root.visibility = View.GONE
        }
        // The list and the error layout are hidden before super shows the progress state, so only
        // that state is visible.
        super.showProgress()
    }

    override fun showError() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            errorLayout.root.visibility = View.GONE
        }
    }

    override fun bindTarget(targets: Map<HealthBookType, HealthBookTarget>) = measurementsAdapter.setTargets(targets)

    override fun bindMeasurementsOrder(measurementsOrder: List<HealthBookType>) = measurementsAdapter.setItems(measurementsOrder)

    override fun bindActualItems(type: HealthBookType, measurements: List<HealthBookItem>, hasMoreMeasurements: Boolean) {
        measurementsAdapter.setMeasurements(type, measurements, hasMoreMeasurements)
    }

    override fun openMeasurements(type: HealthBookType, target: HealthBookTarget, list: List<HealthBookItem>, page: Int) {
        // The first argument is the result key that onAttach listens for; changing one means
        // changing both.
        replaceFragment(HealthBookTypeFragment.newInstance("HealthBookTypeFragment", type, target, list, page), true)
    }

    override fun openMeasurementsOrder(section: MeasurementsSection) {
        replaceFragment(IndicatorsOrderFragment.newInstance(section), true)
    }

    /**
     * Evaluated on each access, but the presenter reads it only once, when it is lazily created. A
     * missing section falls back to healthBookManager.
     */
    private val measurementsManager: MeasurementsManager get() {
        return when (section) {
            MeasurementsSection.PREGNANCY -> pregnancyManager
            MeasurementsSection.ONCOLOGY -> ManagersLayer.oncologyManager
            else -> healthBookManager
        }
    }

    /**
     * Null when there are no arguments or the stored value is not a MeasurementsSection.
     */
    private val section: MeasurementsSection? get() {
        val section = arguments?.getSerializable(SECTION)
        return (section as? MeasurementsSection)
    }

    companion object {

        /**
         * Shared by newInstance, which writes the section, and the section getter, which reads it
         * back.
         */
        private const val SECTION = "section"

        @JvmStatic
        fun newInstance(section: MeasurementsSection): HealthBookFragment {
            val fragment = HealthBookFragment()
            val args = Bundle()
            args.putSerializable(SECTION, section)
            fragment.arguments = args
            return fragment
        }

    }

}
