/*
 * Lets the user reorder the health book indicator types of one online-doc channel by dragging
 * rows, then save that order. The arguments carry the channel and a starting order to the
 * presenter during onAttach. The presenter holds the working list, hands it to the adapter through
 * bindOrder, and repeats each drag move in its own list. Saving stores the list under the channel
 * id and closes the screen through notifySaveSuccessful.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocIndicatorsOrderBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class IndicatorsOrderFragment : BaseFragment(), IndicatorsOrderView {

    companion object {
        private const val CHANNEL = "channel"
        private const val ORDER = "order"

        fun newInstance(channel: OnlineDocChannel?, order: List<HealthBookType>): IndicatorsOrderFragment {
            return IndicatorsOrderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CHANNEL, channel)
                    // The order is copied into an ArrayList because putSerializable needs a
                    // Serializable value, and the List type does not promise one. onAttach reads
                    // it back as an ArrayList.
                    putSerializable(ORDER, ArrayList(order))
                }
            }
        }
    }

    private val presenter = IndicatorsOrderPresenter(storage)

    private val typesAdapter = HealthBookTypesAdapter()

    /**
     * The callback gets both move functions, so one drag updates the rows on screen and the
     * presenter list that is later saved. Both lists start from the same order given to bindOrder,
     * and they stay equal only while every move reaches both.
     */
    private val touchCallback = IndicatorsOrderCallback(
        typesAdapter::moveItem,
        presenter::onMoveItem
    )
    /**
     * Connects the adapter's drag-start hook to this helper, so the adapter can start a drag for a
     * given row.
     */
    private val touchHelper = ItemTouchHelper(touchCallback).apply {
        typesAdapter.onStartDragListener = { startDrag(it) }
    }

    private var binding: FragmentOnlineDocIndicatorsOrderBinding? = null

    @DrawableRes
    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_measurements)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The channel must be set before setOrder. setOrder falls back to the stored order, which
        // is looked up by channel id, so in the other order that fallback would find no channel
        // and come back empty.
        presenter.channel =
            arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        @Suppress("UNCHECKED_CAST")
        presenter.setOrder(arguments?.getSerializable(ORDER) as? ArrayList<HealthBookType>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnlineDocIndicatorsOrderBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    ListDividerDecoration.getInternalWithPadding(
                        context,
                        resources.getDimensionPixelSize(R.dimen.horizontal_item_padding)
                    )
                )
                adapter = typesAdapter
                touchHelper.attachToRecyclerView(this)
            }
        }
        // The presenter is attached only after the list has its layout manager, adapter and touch
        // helper.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops menu items added earlier by the host or other fragments, so only this screen's
        // menu shows.
        menu.clear()
        inflater.inflate(R.menu.health_book_indicators_order, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSave -> {
                presenter.onClickSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun notifySaveSuccessful() {
        popBackStack()
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is cleared, so it stops calling this view
        // before the view references are dropped.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindOrder(order: List<HealthBookType>) {
        typesAdapter.setItems(order)
    }
}
