/*
 * Shows the services of the type chosen by the factory method. The type is stored in the arguments
 * and handed to ServicesPresenter in onCreate. The presenter is attached once the list and its
 * sticky header are ready. It then drives the fragment through the ServicesView calls, which
 * switch between the list, the empty text and the error layout. Search text goes to both the
 * presenter and the adapter. The filter dialog and the opened service report back through
 * onActivityResult, which passes their results to the presenter.
 */
package io.torbenia.pandoratest.ui.fragment.services

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentServicesBinding
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.adapter.ServicesAdapter
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.Searchable
import io.torbenia.pandoratest.ui.fragment.dialog.FilterDialog
import io.torbenia.pandoratest.ui.fragment.services.presenter.ServicesPresenter
import io.torbenia.pandoratest.ui.fragment.services.view.ServicesView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

/**
 * Services received by the user (common) or within the current pregnancy, grouped by day, with a
 * text search and a filter.
 */
class ServicesFragment : BaseFragment(), ServicesView, Searchable, SearchView.OnQueryTextListener {

    companion object {
        private const val SERVICES_TYPE = "services_type"
        /**
         * Request codes for the filter dialog and the opened service, matched in onActivityResult.
         */
        private const val REQUEST_FILTER = 1
        private const val REQUEST_SERVICE = 2

        @JvmStatic
        fun newCommonInstance() = newInstance(ServiceItem.Type.COMMON)

        @JvmStatic
        fun newPregnancyInstance() = newInstance(ServiceItem.Type.PREGNANCY)

        /**
         * The type travels in the arguments, so it survives recreation and is read back by
         * servicesType.
         */
        private fun newInstance(type: ServiceItem.Type) = ServicesFragment().apply {
            arguments = Bundle().apply { putSerializable(SERVICES_TYPE, type) }
        }
    }

    private val presenter = ServicesPresenter(servicesManager, pregnancyManager)
    private var binding: FragmentServicesBinding? = null
    private var searchView: SearchView? = null

    private val servicesAdapter = ServicesAdapter().apply {
        // Both a row click and its confirmation click go to presenter.onClickService.
        onServiceClickListener = { position, item -> presenter.onClickService(position, item) }
        onServiceConfirmationClickListener = { position, item -> presenter.onClickService(position, item) }
    }

    private val servicesType: ServiceItem.Type?
        get() = arguments?.getSerializable(SERVICES_TYPE) as? ServiceItem.Type

    /**
     * COMMON gets the my-services title. Pregnancy or a missing type gets the general title.
     */
    override fun getTitle(resources: Resources): String =
        resources.getString(if (servicesType == ServiceItem.Type.COMMON) R.string.ttl_my_services else R.string.ttl_services)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onViewCreated attaches the presenter, so the type is in place before attach.
        presenter.servicesType = servicesType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val layoutManager = LinearLayoutManager(view.context)
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.addItemDecoration(ListDividerDecoration.getDefault(view.context))
            // The sticky header gets the layout manager before the adapter is set. It is released
            // in onDestroyView.
            servicesAdapter.setupStickyHeader(layoutManager, it.layoutStickyHeader.root, it.layoutStickyHeader.textHeader)
            it.recyclerView.adapter = servicesAdapter
            it.layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
        }
        // Attached last, so anything the presenter binds meets a fully configured list.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached first, so the presenter stops calling into views that are about to be dropped.
        presenter.detach()
        // Needs the recycler view, so the release has to come before the binding is cleared.
        binding?.let { servicesAdapter.releaseStickyHeader(it.recyclerView) }
        binding = null
        searchView = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.services, menu)
        activity?.run {
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // A query kept by the presenter is restored into an expanded search field. The
            // listener is set afterwards, so the restoring setQuery is not reported back as a
            // change.
            searchView = (menu.findItem(R.id.actionSearch).actionView as? SearchView)?.apply {
                setSearchableInfo(searchManager.getSearchableInfo(componentName))
                presenter.query?.let { query ->
                    isIconified = false
                    setQuery(query, false)
                }
                setOnQueryTextListener(this@ServicesFragment)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionFilter -> {
            presenter.onClickFilter()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for both requests.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The filter dialog returns its Filter under "filter"; anything else there is ignored.
            REQUEST_FILTER -> (data.getSerializableExtra("filter") as? Filter)?.let(presenter::onServicesFilterChanged)
            // The opened service returns itself along with its confirmation, which
            // ServiceFragment.getConfirmation reads.
            REQUEST_SERVICE -> (data.getSerializableExtra("service") as? ServiceItem)?.let {
                presenter.onConfirmationChanged(it, ServiceFragment.getConfirmation(data))
            }
        }
    }

    override fun search(query: String) {
        searchView?.setQuery(query, false)
    }

    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        // The raw text goes unchanged to both the presenter and the adapter.
        presenter.onQueryChanged(newText)
        servicesAdapter.query = newText
        return true
    }

    override fun showEmpty() {
        bindState(content = false, empty = true)
    }

    override fun bindServiceItems(list: List<ServiceItem>) {
        servicesAdapter.setItems(list)
    }

    override fun showServiceItems() {
        bindState(content = true, empty = false)
    }

    override fun openService(position: Int, item: ServiceItem) {
        // Opened with this fragment as target and REQUEST_SERVICE, so its result comes back to
        // onActivityResult.
        replaceFragment(ServiceFragment.newInstance(this, REQUEST_SERVICE, item, item.type, null), true)
    }

    override fun openFilterDialog(filter: Filter) {
        FilterDialog.show(this, REQUEST_FILTER, filter)
    }

    override fun showError(error: CharSequence?) {
        // The message is not shown; only the error layout with Retry appears.
        bindState(content = false, empty = false, error = true)
    }

    /**
     * Each state sets all three views. Error defaults to false, so the list and empty states hide
     * it.
     */
    private fun bindState(content: Boolean, empty: Boolean, error: Boolean = false) {
        binding?.let {
            it.recyclerView.isVisible = content
            it.textViewEmpty.isVisible = empty
            it.layoutError.root.isVisible = error
        }
    }
}
