/*
 * Shows a paged list of appeals filtered by a date range and by appeal types, with
 * AppealsViewModel driving all state. The view model's uiState flow is drawn by bindUiState, and
 * its eventsFlow opens the date range screen, opens the appeal types picker, or shows an error.
 * The choices come back as fragment results under the keys "AppealTypesFragment" and
 * "DateRangeFragment", and both are handed to the view model. The endless scroll listener's
 * loadMore asks the view model to load appeals, and each bound state tells the listener whether
 * more items remain.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentMyAppealsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.appeal.AppealType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange
import io.torbenia.pandoratest.ui.fragment.date_range.DateRangeFragment
import io.torbenia.pandoratest.ui.fragment.date_range.getSubtitle
import io.torbenia.pandoratest.ui.fragment.my_appeals.appeal.AppealFragment
import io.torbenia.pandoratest.ui.fragment.my_appeals.types.AppealTypesFragment
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import kotlinx.coroutines.launch

class AppealsFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists, and
     * every use goes through a safe call.
     */
    private var binding: FragmentMyAppealsBinding? = null

    /**
     * Made once with the fragment, so it outlives each view. Clicking an item opens AppealFragment
     * for that appeal through replaceFragment.
     */
    private val appealsAdapter = AppealsAdapter().apply {
        itemClickListener = { appeal -> replaceFragment(AppealFragment.newInstance(appeal), true) }
    }

    private val viewModel by viewModels<AppealsViewModel> {
        AppealsViewModelProvider(ManagersLayer.appealsManager)
    }

    /**
     * Set only in onViewCreated, so a state bound before then skips the onLoaded call in
     * bindUiState.
     */
    private var endlessScrollListener: EndlessRecyclerScrollListener? = null

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_my_appeals)
    }

    override fun getSubtitle(resources: Resources): String {
        // Reads the current uiState value. Later date range changes reach the toolbar through
        // setSubtitle in bindUiState.
        return viewModel.uiState.value.dateRange.getSubtitle(resources)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Both collectors run on the fragment's lifecycle scope, not the view's. They stop below
        // STARTED and restart on return, so the latest uiState is bound again after each restart.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    bindUiState(uiState)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsFlow.collect { event ->
                    when (event) {
                        is ShowDateRangeEvent -> showDateRange(event.dateRange)
                        is ShowAppealTypes -> showAppealTypes(
                            event.types,
                            event.checkedTypes
                        )
                        is ShowLoadingTypesError -> showLoadingTypesError(event.message)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The types picker is shown on childFragmentManager, so its result is heard there. The
        // date range screen answers on parentFragmentManager. Each key must match the one passed
        // when its screen is opened.
        childFragmentManager.setFragmentResultListener("AppealTypesFragment", this) { _, result ->
            viewModel.onPickAppealTypes(AppealTypesFragment.getCheckedAppealTypes(result))
            // Redrawing the menu makes onPrepareOptionsMenu check hasCheckedAppealTypes again for
            // the count badge.
            invalidateOptionsMenu()
        }
        parentFragmentManager.setFragmentResultListener("DateRangeFragment", this) { _, result ->
            viewModel.onPickDateRange(DateRangeFragment.getDateRange(result))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMyAppealsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(ListDividerDecoration.getDefault(recyclerView.context))
            recyclerView.adapter = appealsAdapter
            // loadMore calls the same loadAppeals as bindUiState. The listener learns from
            // onLoaded whether to ask again.
            val scrollListener = object : EndlessRecyclerScrollListener(layoutManager) {
                override fun loadMore() {
                    viewModel.loadAppeals()
                }
            }
            endlessScrollListener = scrollListener
            recyclerView.addOnScrollListener(scrollListener)
            layoutError.retryButton.setOnClickListener {
                viewModel.onClickRetry()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu before this fragment's own items are inflated.
        menu.clear()
        inflater.inflate(R.menu.appeals, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clicks on an action view bypass onOptionsItemSelected, so it gets its own listener. If
        // actionView is null, neither the listener nor the badge is set.
        val actionAppealType = menu.findItem(R.id.actionAppealType).actionView
        actionAppealType?.apply {
            setOnClickListener {
                viewModel.onClickAppealTypes()
            }
            findViewById<TextView>(R.id.textCount)?.apply {
                visibility = if (viewModel.hasCheckedAppealTypes) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionAppealRange -> {
                viewModel.onClickDateRange()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun bindUiState(uiState: AppealsUiState) {
        setSubtitle(uiState.dateRange.getSubtitle(resources))
        appealsAdapter.setItems(uiState.appeals)
        // hasMoreItems from every state reaches the listener, including empty or failed loads.
        endlessScrollListener?.onLoaded(uiState.hasMoreItems)
        binding?.apply {
            progressBar.visibility = if (uiState.isAppealsLoading) View.VISIBLE else View.GONE
            layoutError.root.visibility = if (uiState.loadedWithError) View.VISIBLE else View.GONE
            textViewEmpty.visibility = if (uiState.isEmptyVisible) View.VISIBLE else View.GONE
            recyclerView.visibility = if (uiState.isAppealsVisible) View.VISIBLE else View.GONE
        }
        // Each state emitted with isMustBeLoaded set calls loadAppeals, so further calls depend on
        // the view model changing that flag.
        if (uiState.isMustBeLoaded) viewModel.loadAppeals()
    }

    private fun showDateRange(dateRange: DateRange?) {
        // The same key is registered in onAttach, which routes the picked range back to
        // onPickDateRange.
        replaceFragment(DateRangeFragment.newInstance("DateRangeFragment", dateRange), true)
    }

    private fun showAppealTypes(
        appealTypes: List<AppealType>,
        checkedAppealTypes: List<AppealType>
    ) {
        AppealTypesFragment.show(
            childFragmentManager,
            "AppealTypesFragment",
            appealTypes,
            checkedAppealTypes
        )
    }

    private fun showLoadingTypesError(message: String?) {
        // A null or empty message shows nothing.
        message?.let { text ->
            if (text.isNotEmpty()) showError(text)
        }
    }

    override fun onDestroyView() {
        // Drops the view references while the fragment, its adapter and its collectors stay alive.
        binding = null
        super.onDestroyView()
    }
}
