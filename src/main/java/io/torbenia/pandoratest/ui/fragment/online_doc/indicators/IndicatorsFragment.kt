/*
 * Shows the list of health-book indicator types for one online-doc channel, with the presenter
 * deciding what appears and this fragment rendering it through the IndicatorsView callbacks. The
 * channel comes from the arguments in onAttach, before presenter.attach runs at the end of
 * onViewCreated. Tapping a row asks the presenter to open IndicatorFragment, whose results return
 * through a fragment-result listener and are routed to onItemsChanged or onTargetChanged. The
 * adapter and presenter live as long as the fragment, while the view binding exists only between
 * onCreateView and onDestroyView.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators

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
import io.torbenia.pandoratest.databinding.FragmentOnlineDocIndicatorsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.measurements.indicators.HealthBookAdapter
import io.torbenia.pandoratest.ui.fragment.online_doc.indicator.IndicatorFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order.IndicatorsOrderFragment

class IndicatorsFragment : BaseFragment(), IndicatorsView {

    /**
     * Every view callback goes through binding?.let, so presenter calls made while no view exists
     * are silently ignored.
     */
    private var binding: FragmentOnlineDocIndicatorsBinding? = null

    /**
     * The managers are fetched when the fragment is constructed, so they must already be available
     * at that point.
     */
    private val presenter = IndicatorsPresenter(
        onlineDocManager = ManagersLayer.onlineDocManager,
        healthBookManager = App.getInstance().healthBookManager,
        dataStorage = ManagersLayer.dataStorage,
    )

    /**
     * Created once per fragment and reattached to each new RecyclerView in onViewCreated, so
     * loaded data survives view recreation.
     */
    private val indicatorsAdapter = HealthBookAdapter().apply {
        measurementsClickListener = { type ->
            presenter.onClickIndicator(type)
        }
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_measurements)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast yields null when the argument is missing or of another type.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel

        // This key must match the one passed to IndicatorFragment.newInstance in openIndicator, or
        // results are never delivered.
        parentFragmentManager.setFragmentResultListener("IndicatorFragment", this) { _, result ->
            val type = IndicatorFragment.getType(result)
            type?.let {
                val targetItem = IndicatorFragment.getTargetItem(result)
                // A result with no target item counts as an item change, and one with a target
                // item counts as a target change.
                if (targetItem == null) {
                    presenter.onItemsChanged(it)
                } else {
                    presenter.onTargetChanged(it, targetItem)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentOnlineDocIndicatorsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the old RecyclerView before the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack.
        App.getInstance().statisticsManager.logHealthbookOpened()

        binding?.let { binding ->
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = indicatorsAdapter
            }
            binding.errorLayout.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Called last so that the presenter's first callbacks find the list, adapter and retry
        // button already set up.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items inflated earlier for this menu, so only the health_book menu is shown.
        menu.clear()
        inflater.inflate(R.menu.health_book, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionChangeOrder) {
            presenter.onClickChangeOrder()
            // Returning true marks the order action as consumed.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides both the list and the error layout before the base class shows its progress indicator.
     */
    override fun showProgress() {
        binding?.let { binding ->
            binding.recyclerView.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE
        }
        super.showProgress()
    }

    /**
     * The list and the error layout are mutually exclusive, so showing one always hides the other.
     */
    override fun showError() {
        binding?.let { binding ->
            binding.recyclerView.visibility = View.GONE
            binding.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        binding?.let { binding ->
            binding.recyclerView.visibility = View.VISIBLE
            binding.errorLayout.root.visibility = View.GONE
        }
    }

    override fun showApiError(s: String?) {
        // Both supertypes supply an implementation, so the IndicatorsView one is chosen
        // explicitly.
        super<IndicatorsView>.showApiError(s)
    }

    /**
     * The given order replaces the adapter's items and so sets the row order.
     */
    override fun bindOrder(order: List<HealthBookType>) {
        indicatorsAdapter.setItems(order)
    }

    override fun bindTargets(targets: Map<HealthBookType, HealthBookTarget>) {
        indicatorsAdapter.setTargets(targets)
    }

    override fun bindIndicators(type: HealthBookType, indicators: List<HealthBookItem>) {
        indicatorsAdapter.setMeasurements(type, indicators, false)
    }

    /**
     * Passes the same result key that onAttach listens on, which links the detail screen's results
     * back to this presenter.
     */
    override fun openIndicator(channel: OnlineDocChannel, type: HealthBookType, target: HealthBookTarget?, list: List<HealthBookItem>) {
        replaceFragment(IndicatorFragment.newInstance("IndicatorFragment", channel, type, target, list), true)
    }

    override fun editOrder(channel: OnlineDocChannel, order: List<HealthBookType>) {
        replaceFragment(IndicatorsOrderFragment.newInstance(channel, order), true)
    }

    companion object {
        private const val CHANNEL = "channel"
        /**
         * The channel is stored under CHANNEL, the same key onAttach reads back.
         */
        fun newInstance(channel: OnlineDocChannel): IndicatorsFragment {
            val fragment = IndicatorsFragment()
            val bundle = Bundle()
            bundle.putSerializable(CHANNEL, channel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
