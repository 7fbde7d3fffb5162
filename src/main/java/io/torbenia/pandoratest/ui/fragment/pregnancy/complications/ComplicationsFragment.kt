/*
 * Shows pregnancy complications as a list grouped by date, with paging, a sticky date header and
 * separate content, empty and error states. The presenter supplies the data. It is attached once
 * the list and listeners are in place and detached before teardown, and it calls back
 * bindComplications, bindLoadMoreAvailable and the show, hide and error methods. Tapping a row
 * opens the view screen, and the add action opens the edit screen. Their results return through
 * fragment result listeners keyed by the same strings passed to each screen's newInstance, and
 * reach the presenter as created or edited complications.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complications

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
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.FragmentPregnancyComplicationsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.complication.ViewComplicationFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.edit_complication.EditComplicationFragment
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

import java.util.Date

class ComplicationsFragment : BaseFragment(), ComplicationsView {

    companion object {
        private const val POSITION = "position"
    }

    private var binding: FragmentPregnancyComplicationsBinding? = null

    /**
     * Created with the fragment, so it outlives each view. Its attach and detach calls are paired
     * with the view lifecycle below.
     */
    private val presenter = ComplicationsPresenter(ManagersLayer.pregnancyManager)

    private val complicationsGroupAdapter = ComplicationsGroupAdapter()
        .apply {
            // The complication and its adapter position both go to the view screen, the position
            // inside an extra bundle.
            onItemClickListener = { position, complication ->
                replaceFragment(
                    ViewComplicationFragment.newInstance(
                        "ViewComplicationFragment",
                        complication,
                        Bundle().apply { putInt(POSITION, position) }
                    ), true
                )
            }
        }

    private var endlessRecyclerScrollListener: EndlessRecyclerScrollListener? = null

    private var stickyHeaderScrollListener: StickyHeaderScrollListener? = null

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.ttl_complications)

    /**
     * Both BaseFragment and ComplicationsView provide showApiError, so Kotlin requires this
     * override to choose one. It picks the ComplicationsView default.
     */
    override fun showApiError(message: String?) {
        super<ComplicationsView>.showApiError(message)
    }

    /**
     * The listeners use this fragment as their lifecycle owner, so a result is delivered only
     * while the fragment is at least started. Registering again with the same key replaces the
     * earlier listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fragmentManager = parentFragmentManager

        fragmentManager.setFragmentResultListener(
            "EditComplicationFragment",
            this
        ) { _, result ->
            EditComplicationFragment.getComplication(result)?.let(presenter::onComplicationCreated)
        }

        fragmentManager.setFragmentResultListener(
            "ViewComplicationFragment",
            this
        ) { _, result ->
            ViewComplicationFragment.getComplication(result)?.let(presenter::onComplicationEdited)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentPregnancyComplicationsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single layout manager is shared, because both the endless-scroll listener and the
        // sticky header read positions from it.
        val layoutManager = LinearLayoutManager(view.context)

        binding?.let {
            val recyclerView = it.recyclerView
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(ListDividerDecoration.getDefault(view.context))
            recyclerView.adapter = complicationsGroupAdapter

            // Paging requests go to the presenter, which answers through bindLoadMoreAvailable,
            // and that passes the answer on to onLoaded.
            val endlessRecyclerScrollListener =
                object : EndlessRecyclerScrollListener(layoutManager) {
                    override fun loadMore() {
                        presenter.loadMore()
                    }
                }
            recyclerView.addOnScrollListener(endlessRecyclerScrollListener)
            this.endlessRecyclerScrollListener = endlessRecyclerScrollListener

            val stickyHeaderScrollListener =
                object : StickyHeaderScrollListener(it.layoutStickyHeader.root) {
                    override fun bindStickyHeader(recyclerView: RecyclerView, stickyHeader: View) {
                        val textHeader = it.layoutStickyHeader.textHeader

                        // The header text comes from the first visible row. A header row carries a
                        // Date, and an item row gives its complication's date, so the sticky
                        // header shows the date of whichever group is at the top.
                        val item =
                            complicationsGroupAdapter[layoutManager.findFirstVisibleItemPosition()]
                                    as BaseGroupAdapter.BaseGroupItem
                        textHeader.text = when (item) {
                            is BaseGroupAdapter.GroupHeader ->
                                (item.header as? Date)?.getUserFormat()
                            is BaseGroupAdapter.GroupItem ->
                                (item.item as? Complication)?.complicationDate?.getUserFormat()
                            else ->
                                null
                        }
                    }
                }
            recyclerView.addOnScrollListener(stickyHeaderScrollListener)
            this.stickyHeaderScrollListener = stickyHeaderScrollListener

            it.layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }

        // Attached last, so the presenter's first callbacks find the adapter and listeners already
        // set up.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached first, so no presenter callback reaches views that are being torn down.
        presenter.detach()

        binding?.let {
            val recyclerView = it.recyclerView
            if (recyclerView != null) {
                endlessRecyclerScrollListener?.let(recyclerView::removeOnScrollListener)
                stickyHeaderScrollListener?.let(recyclerView::removeOnScrollListener)
                // The adapter lives as long as the fragment, so it is unhooked here to stop it
                // holding on to the old RecyclerView.
                recyclerView.adapter = null
            }
        }
        endlessRecyclerScrollListener = null
        stickyHeaderScrollListener = null
        binding = null

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Cleared before inflating, so only this screen's actions are shown and none left over
        // from other menus.
        menu.clear()

        inflater.inflate(R.menu.complications, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionAdd -> {
                replaceFragment(
                    EditComplicationFragment.newInstance("EditComplicationFragment"),
                    true
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun bindComplications(complications: Map<Date, List<Complication>>) {
        // The map arrives from the presenter already keyed by date. The group adapter lays it out
        // as header and item rows, which is what the sticky header relies on.
        complicationsGroupAdapter.setGroups(complications)
    }

    override fun bindLoadMoreAvailable(moreAvailable: Boolean) {
        // Does nothing once the view is destroyed, because the listener is nulled there.
        endlessRecyclerScrollListener?.onLoaded(moreAvailable)
    }

    override fun showComplications() {
        bindState(true, false, false)
    }

    override fun hideComplications() {
        bindState(false, true, false)
    }

    override fun showError(error: CharSequence, callback: Snackbar.Callback?) {
        // Switches to the error layout only. Its retry button hands control back through
        // presenter.onClickRetry.
        bindState(false, false, true)
    }

    /**
     * Each caller sets exactly one flag, so exactly one of the three layouts is visible. For
     * example, hideComplications passes false, true, false, which shows only the no-data layout.
     * Does nothing when there is no view.
     */
    private fun bindState(content: Boolean, empty: Boolean, error: Boolean) {
        binding?.let {
            it.layoutNoData.visibility = if (empty) View.VISIBLE else View.GONE
            it.recyclerView.visibility = if (content) View.VISIBLE else View.GONE
            it.layoutError.root.visibility = if (error) View.VISIBLE else View.GONE
        }
    }
}
