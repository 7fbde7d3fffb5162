/*
 * Hosts the paged, date-grouped list of complications for one channel and acts as the view that a
 * presenter drives through the ComplicationsView callbacks. The channel travels in the fragment
 * arguments and reaches the presenter on attach. Result listeners registered at the same time feed
 * back complications added on the edit screen or changed on the view screen. Scrolling asks the
 * presenter for more pages and keeps a sticky header showing the date of the first visible row.
 * The presenter is attached only after the views exist and detached before they are torn down,
 * while bindState switches among the list, empty and error layouts.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.complications

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.FragmentPregnancyComplicationsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.complication.ViewComplicationFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.edit_complication.EditComplicationFragment
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import java.util.Date

class ComplicationsFragment : BaseFragment(), ComplicationsView {
    companion object {
        private const val CHANNEL = "channel"
        private const val POSITION = "position"

        /**
         * The channel has to be Serializable because it is stored with putSerializable, and
         * onAttach reads it back under the same key.
         */
        fun newInstance(channel: OnlineDocChannel) = ComplicationsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(CHANNEL, channel)
            }
        }
    }

    private var binding: FragmentPregnancyComplicationsBinding? = null

    // region ui
    private val presenter = ComplicationsPresenter(ManagersLayer.onlineDocManager)
    private var endlessRecyclerScrollListener: EndlessRecyclerScrollListener? = null
    private var stickyHeaderScrollListener: StickyHeaderScrollListener? = null
    /**
     * One adapter instance serves every view this fragment creates, and its click callback
     * forwards the tapped row straight to the presenter.
     */
    private val complicationsAdapter = ComplicationsAdapter().apply {
        onItemClickListener = { position, complication ->
            presenter.onClickComplication(position, complication)
        }
    }
    // endregion

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_complications)

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing argument, or one of the wrong type, leaves the presenter's channel null
        // instead of failing.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel

        parentFragmentManager.apply {
            // These request keys must match the strings passed to
            // EditComplicationFragment.newInstance and ViewComplicationFragment.newInstance below,
            // and with this fragment as lifecycle owner a result is delivered only while it is at
            // least started.
            setFragmentResultListener(
                "EditComplicationFragment",
                this@ComplicationsFragment
            ) { _, bundle ->
                EditComplicationFragment.getComplication(bundle)
                    ?.let { presenter.onComplicationCreated(it) }
            }
            setFragmentResultListener(
                "ViewComplicationFragment",
                this@ComplicationsFragment
            ) { _, bundle ->
                ViewComplicationFragment.getComplication(bundle)
                    ?.let { presenter.onComplicationEdited(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentPregnancyComplicationsBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(view.context)

        binding?.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(ListDividerDecoration.getDefault(view.context))
            recyclerView.adapter = complicationsAdapter
            // The listener calls back into the presenter for the next page, and its reference is
            // kept so that onLoaded can be forwarded to it and it can be removed in onDestroyView.
            object : EndlessRecyclerScrollListener(layoutManager) {
                override fun loadMore() {
                    presenter.loadMore()
                }
            }.also {
                recyclerView.addOnScrollListener(it)
                endlessRecyclerScrollListener = it
            }

            object : StickyHeaderScrollListener(layoutStickyHeader.root) {
                override fun bindStickyHeader(recyclerView: RecyclerView, stickyHeader: View) {
                    val view = layoutStickyHeader.textHeader

                    // The first visible row can be a header or an item, so both cases give a date:
                    // the header's own date, or the date of the complication in that row.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    view.text = when (val item = complicationsAdapter[position]) {
                        is BaseGroupAdapter.GroupHeader -> (item.header as? Date)?.getUserFormat()
                        is BaseGroupAdapter.GroupItem -> (item.item as? Complication)?.date?.getUserFormat()
                        else -> null
                    }
                }
            }.also {
                recyclerView.addOnScrollListener(it)
                stickyHeaderScrollListener = it
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Attached last so that any callback the presenter makes on attach finds the binding, the
        // adapter and the scroll listeners already in place.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached first so the presenter cannot call back into views that are about to be
        // cleared.
        presenter.detach()

        // Clean up
        binding?.apply {
            recyclerView?.run {
                endlessRecyclerScrollListener?.let { removeOnScrollListener(it) }
                stickyHeaderScrollListener?.let { removeOnScrollListener(it) }
                // Clearing the adapter drops the RecyclerView's reference to the adapter field,
                // which lives as long as the fragment does, so the old view is not held through
                // it.
                adapter = null
            }
        }
        endlessRecyclerScrollListener = null
        stickyHeaderScrollListener = null
        binding = null

        super.onDestroyView()
    }
    // endregion

    override fun showError(error: CharSequence, callback: Snackbar.Callback?) {
        // Show the error layout instead of the list
        bindState(content = false, empty = false, error = true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first keeps items added by the host or by an earlier pass from showing next to
        // this screen's menu.
        menu.clear()
        inflater.inflate(R.menu.complications, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionAdd) {
            presenter.onClickAdd()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showComplications() {
        bindState(content = true, empty = false, error = false)
    }

    override fun hideComplications() {
        bindState(content = false, empty = true, error = false)
    }

    /**
     * Every caller passes exactly one flag as true, so only one of the list, empty and error
     * layouts is visible at a time; without a binding the call does nothing.
     */
    private fun bindState(content: Boolean = false, empty: Boolean = false, error: Boolean = false) {
        binding?.apply {
            layoutNoData.isVisible = empty
            recyclerView.isVisible = content
            layoutError.root.isVisible = error
        }
    }

    override fun bindLoadMoreAvailable(moreAvailable: Boolean) {
        // Tells the scroll listener whether another page can be requested; before the view exists
        // or after it is destroyed the call is dropped.
        endlessRecyclerScrollListener?.onLoaded(moreAvailable)
    }

    override fun bindComplications(complications: Map<Date, List<Complication>>) {
        complicationsAdapter.setGroups(complications)
    }

    override fun openComplication(
        channel: OnlineDocChannel,
        complication: Complication,
        position: Int
    ) {
        replaceFragment(
            ViewComplicationFragment.newInstance(
                "ViewComplicationFragment",
                channel,
                complication,
                Bundle().apply {
                    // The tapped position goes to the view screen in this extra bundle, stored
                    // under the position key.
                    putInt(POSITION, position)
                }),
            true
        )
    }

    override fun openAddComplication(channel: OnlineDocChannel) {
        replaceFragment(
            EditComplicationFragment.newInstance(
                "EditComplicationFragment",
                channel
            ),
            true
        )
    }
}
