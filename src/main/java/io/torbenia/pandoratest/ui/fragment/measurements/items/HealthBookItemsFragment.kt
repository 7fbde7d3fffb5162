/*
 * Shows a paginated list of health book items of one type, inside a nested scroll view, and lets
 * the user open, edit or delete an item and pick a date range. The fragment acts as a passive
 * view: adapter clicks, menu actions and fragment results go to the presenter, which calls back
 * through the HealthBookItemsView methods to fill the adapter and switch between the list, empty
 * and error states. Results from the view, edit and date-range screens carry the list position, so
 * the presenter can update the right row. The presenter is attached in onViewCreated and detached
 * in onDestroyView, and view callbacks check that binding is non-null.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.items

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
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FmtHealthBookActualItemsBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.adapter.HealthBookAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange
import io.torbenia.pandoratest.ui.fragment.date_range.DateRangeFragment
import io.torbenia.pandoratest.ui.fragment.date_range.getSubtitle
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.measurements.edit_item.HealthBookEditItemFragment
import io.torbenia.pandoratest.ui.fragment.measurements.view_item.HealthBookViewItemFragment
import io.torbenia.pandoratest.ui.view.EndlessNestedScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class HealthBookItemsFragment : BaseFragment(), HealthBookItemsView {

    /**
     * Built once per fragment instance, so the type, items and date range given to it in onCreate
     * survive when the view is destroyed and recreated.
     */
    private val presenter = HealthBookItemsPresenter(healthBookManager)

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FmtHealthBookActualItemsBinding? = null

    /**
     * Each click reports the row position and item to the presenter, which decides whether to
     * open, edit or confirm deletion.
     */
    private val itemsAdapter = HealthBookAdapter().apply {
        onItemClickListener = { position, item ->
            presenter.onClickItem(position, item)
        }
        onEditClickListener = { position, item ->
            presenter.onClickEditItem(position, item)
        }
        onDeleteClickListener = { position, item ->
            presenter.onClickDeleteItem(position, item)
        }
    }

    /**
     * Serves both as the dialog's tag and as the result key listened for on childFragmentManager,
     * so the two must stay equal.
     */
    private val confirmationDeleteItemTag = "confirmation_delete_item_tag"


    /**
     * Listener for load more subdata
     */
    private val nestedScrollChangeListener = object : EndlessNestedScrollListener() {

        // The presenter loads the next page and hands it back through addItems, which passes the
        // new hasMore flag to this listener via onLoaded.
        override fun onLoadMore() {
            presenter.loadMoreActualItems()
        }
    }

    override fun getTitle(resources: Resources): CharSequence? =
        resources.getString(R.string.ttl_actual_items)

    /**
     * The subtitle follows the presenter's current date range, so it changes after a new range is
     * picked.
     */
    override fun getSubtitle(resources: Resources): CharSequence? =
        presenter.dateRange.getSubtitle(resources)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe casts yield null when an argument is missing or has another type, and the
        // presenter receives that null.
        presenter.setMeasurementsType(arguments?.getSerializable(TYPE) as? HealthBookType)

        // The initial list is marked hasMore = true, so scrolling to the end can still request
        // further pages.
        presenter.setItems(
            arguments?.getSerializable(ITEMS) as? ArrayList<HealthBookItem>,
            hasMore = true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each key here must match the request key passed to newInstance in openItem, editItem and
        // openDateRange, or the result is never delivered.
        parentFragmentManager.apply {
            setFragmentResultListener(
                "HealthBookViewItemFragment",
                this@HealthBookItemsFragment
            ) { _, result ->
                val position = getPosition(result) ?: return@setFragmentResultListener

                // A deleted result removes the row. Otherwise the row is replaced only if the
                // result carries an item, and if it carries none, nothing happens.
                if (HealthBookViewItemFragment.isDeleted(result)) {
                    presenter.onItemDeleted(position)
                } else {
                    HealthBookViewItemFragment.getItem(result)?.also {
                        presenter.onItemEdited(position, it)
                    }
                }
            }

            setFragmentResultListener(
                "HealthBookEditItemFragment",
                this@HealthBookItemsFragment
            ) { _, result ->
                getPosition(result)?.also {
                    // The position is required here, while the item from getActualItem is passed
                    // on as it is.
                    presenter.onItemEdited(it, HealthBookEditItemFragment.getActualItem(result))
                }
            }

            setFragmentResultListener(
                "DateRangeFragment",
                this@HealthBookItemsFragment
            ) { _, result ->
                presenter.onPickDateRange(DateRangeFragment.getDateRange(result))
            }
        }


        childFragmentManager.apply {
            // Position and item come from the extras put in confirmDeleteItem, and either may
            // reach the presenter as null if it is absent.
            setFragmentResultListener(
                confirmationDeleteItemTag,
                this@HealthBookItemsFragment
            ) { _, result ->
                presenter.onDeleteItemConfirmed(getPosition(result), getItem(result))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return FmtHealthBookActualItemsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also {
            it.recyclerView.apply {
                val layoutManager = LinearLayoutManager(context).apply {
                    // The scroll listener gets the list's layout manager so it can work out which
                    // items are visible.
                    nestedScrollChangeListener.setLayoutManager(this)
                }

                this.layoutManager = layoutManager

                val dividerDecoration = ListDividerDecoration.getDefault(context)
                addItemDecoration(dividerDecoration)

                this.adapter = itemsAdapter
            }

            // Scroll events come from the NestedScrollView that wraps the list, not from the
            // RecyclerView.
            it.nestedScrollView.setOnScrollChangeListener(nestedScrollChangeListener)
        }

        // Attached last, so the presenter's first callbacks find the list already configured.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only this screen's actions
        // remain.
        menu.clear()
        inflater.inflate(R.menu.health_book_actual_items, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.actionDateRange) {
            presenter.onClickDateRange()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Detaching before binding is cleared stops the presenter from calling into the view as it
        // goes away.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun openItem(position: Int, item: HealthBookItem) {
        replaceFragment(
            HealthBookViewItemFragment.newInstance(
                "HealthBookViewItemFragment",
                item,
                Bundle().apply {
                    // The position comes back in the result bundle, where getPosition reads it to
                    // find the row to update.
                    putInt(POSITION, position)
                }
            ),
            true
        )
    }

    override fun editItem(position: Int, item: HealthBookItem) {
        replaceFragment(
            HealthBookEditItemFragment.newInstance(
                "HealthBookEditItemFragment",
                item,
                Bundle().apply {
                    putInt(POSITION, position)
                }
            ),
            true
        )
    }

    override fun confirmDeleteItem(position: Int, item: HealthBookItem) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            confirmationDeleteItemTag,
            getString(R.string.ttl_attention),
            getString(R.string.msg_confirm_delete_value),
            getString(R.string.btn_ok),
            extras = Bundle().apply {
                // These extras return in the dialog result and are read by getPosition and
                // getItem.
                putInt(POSITION, position)
                putSerializable(ITEM, item)
            }
        )
    }

    override fun setItems(items: List<HealthBookItem>, hasMore: Boolean) {
        itemsAdapter.setItems(items)
        bindScrollListener(hasMore)
    }

    override fun addItems(list: List<HealthBookItem>, hasMore: Boolean) {
        itemsAdapter.addItems(list)
        bindScrollListener(hasMore)
    }

    private fun bindScrollListener(hasMore: Boolean) {
        // bind scroll listener with the next frame
        binding?.also {
            // Posting defers the work until after the adapter change has been laid out, so
            // bindVisibleItems measures the new rows. With hasMore false, the listener is told no
            // further pages exist.
            it.recyclerView.post {
                nestedScrollChangeListener.onLoaded(hasMore)
                nestedScrollChangeListener.bindVisibleItems(it.nestedScrollView)
            }
        }
    }

    override fun deleteItemAt(position: Int) {
        itemsAdapter.delete(position)
    }

    /**
     * Sends an empty bundle under this fragment's own request key, so whoever opened it knows the
     * data changed.
     */
    override fun notifyItemDeleteSuccessful() {
        // just notify about changes
        setFragmentResult(Bundle())
    }

    override fun notifyItemChanged() {
        // just notify about changes
        setFragmentResult(Bundle())
    }

    override fun setItem(position: Int, item: HealthBookItem) {
        itemsAdapter.setItem(position, item)
    }

    override fun openDateRange(dateRange: DateRange) {
        replaceFragment(
            DateRangeFragment.newInstance("DateRangeFragment", dateRange),
            true
        )
    }

    /**
     * Unlike addItems, this only updates the flag and does not rebind the visible items.
     */
    override fun bindHasMoreActualItems(hasMore: Boolean) {
        nestedScrollChangeListener.onLoaded(hasMore)
    }

    override fun bindActualItems(list: List<HealthBookItem>) {
        itemsAdapter.setItems(list)
    }

    override fun showProgress() {
        super.showProgress()
        binding?.also {
            // The error layout is hidden while loading, so a stale error does not show under the
            // progress indicator.
            it.errorLayout.root.isVisible = false
        }
    }

    override fun showActualItems() {
        // Each state method sets all three views, so exactly one of list, empty view and error
        // layout is visible.
        binding?.also {
            it.viewNoData.isVisible = false
            it.errorLayout.root.isVisible = false
            it.recyclerView.isVisible = true
        }
    }

    override fun showEmpty() {
        binding?.also {
            it.errorLayout.root.isVisible = false
            it.recyclerView.isVisible = false
            it.viewNoData.isVisible = true
        }
    }

    override fun showError() {
        binding?.also {
            it.viewNoData.isVisible = false
            it.recyclerView.isVisible = false
            it.errorLayout.root.isVisible = true
        }
    }

    /**
     * Uses the overload that takes a message, not the no-argument showError that swaps the
     * layouts.
     */
    override fun showLoadError() {
        showError(getString(R.string.error_load_subdata))
    }

    override fun showDeleteItemError() {
        showError(getString(R.string.error_delete_actual_item))
    }

    companion object {

        const val TAG = "HealthBookItemsFragment"

        private const val TYPE = "type"
        private const val ITEMS = "items"
        private const val POSITION = "position"
        private const val ITEM = "item"

        private fun getPosition(bundle: Bundle): Int? {
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would look like the first row.
            return if (bundle.containsKey(POSITION)) bundle.getInt(POSITION) else null
        }

        private fun getItem(bundle: Bundle): HealthBookItem? {
            return bundle.getSerializable(ITEM) as? HealthBookItem
        }

        @JvmStatic
        fun newInstance(
            requestKey: String,
            type: HealthBookType,
            items: ArrayList<HealthBookItem>
        ): HealthBookItemsFragment =
            HealthBookItemsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TYPE, type)
                    // The items are stored as Serializable, which is why newInstance takes an
                    // ArrayList and onCreate casts back to one.
                    putSerializable(ITEMS, items)

                    putRequestKey(requestKey)
                }
            }
    }
}
