/*
 * Screen where the user reorders the measurement types of one section and saves that order. The
 * section arrives in the arguments and goes to the presenter in onAttach, which loads the stored
 * order for it. onViewCreated sets up the list, adapter and drag helper and then attaches the
 * presenter, which binds its order to the adapter. During a drag the adapter rows move step by
 * step through typesAdapter.moveItem, while the presenter's list gets one net move per finished
 * drag. The save menu action makes the presenter store the order, and its success callback closes
 * the screen.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.order

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentMeasurementsOrderBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class IndicatorsOrderFragment : BaseFragment(), IndicatorsOrderView {

    companion object {
        private const val SECTION = "section"

        fun newInstance(section: MeasurementsSection) = IndicatorsOrderFragment().apply {
            arguments = Bundle().apply { putSerializable(SECTION, section) }
        }
    }

    /**
     * Created with the fragment, so it exists before onAttach hands it the section.
     */
    private val presenter: IndicatorsOrderPresenter = IndicatorsOrderPresenter(storage)

    private val typesAdapter = HealthBookTypesAdapter()

    /**
     * Property initializers run in declaration order, so presenter and typesAdapter must be
     * declared above this callback that references them.
     */
    private val touchCallback = IndicatorsOrderCallback(
        onViewMoved = typesAdapter::moveItem,
        onItemMoved = presenter::onMoveItem
    )

    /**
     * Handing startDrag to the adapter lets a press on a row's handle start a drag straight away.
     */
    private val touchHelper = ItemTouchHelper(touchCallback)
        .also { helper -> typesAdapter.onStartDragListener = helper::startDrag }

    private var binding: FragmentMeasurementsOrderBinding? = null

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_measurements)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing or wrong-typed argument gives null; the presenter then shows an empty list and
        // saving writes nothing.
        val section = arguments?.getSerializable(SECTION) as? MeasurementsSection
        presenter.setSection(section)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView =
        FragmentMeasurementsOrderBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            val margin = resources.getDimensionPixelSize(R.dimen.horizontal_item_padding)
            val decoration = ListDividerDecoration.getInternalWithPadding(context, margin)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(decoration)
            adapter = typesAdapter
            // Attaching the helper here connects the drag callback to this list instance.
            touchHelper.attachToRecyclerView(this)
        }
        // Attached last, once the list and its adapter are fully configured.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only this screen's save action in the menu.
        menu.clear()
        inflater.inflate(R.menu.health_book_indicators_order, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true marks the save action as handled, so it is not passed on.
            R.id.actionSave -> {
                presenter.onClickSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun notifySaveSuccessful() {
        // Called by the presenter once the order is stored, which closes the screen.
        popBackStack()
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped so the presenter stops reaching a destroyed view.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    // ---- IndicatorsOrderView ----

    override fun bindHealthBookTypes(order: List<HealthBookType>) = typesAdapter.setItems(order)

    /**
     * Shows a close icon in place of the usual up arrow.
     */
    override fun getHomeAsUpIndicator() = R.drawable.ic_close
}
