/*
 * Searches for drugs as the user types into the menu SearchView, or takes a drug from the barcode
 * scanner, and returns the chosen drug to the target fragment as the result. Each text change
 * either starts a pillboxManager search or clears the list. Only one search runs at a time, held
 * in disposable. Every outcome ends in bindView, which each caller uses to show one of: results,
 * nothing found, scan prompt, progress or error. The adapter outlives the view, so results
 * reappear after the view is recreated.
 */
package io.torbenia.pandoratest.ui.fragment.search_drug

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

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentSearchDrugBinding
import io.torbenia.pandoratest.model.Drug
import io.torbenia.pandoratest.ui.activity.ScannerActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.Searchable
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date

/**
 * Finds a drug by name, or by barcode through ScannerActivity, and returns it to the target
 * fragment as "drug" (with the "date" it was opened for, if any).
 */
class SearchDrugFragment : BaseFragment(), Searchable, SearchView.OnQueryTextListener {

    companion object {
        private const val PROFILE_ID = "profile_id"
        private const val DATE = "date"
        private const val DRUG = "drug"
        /**
         * Request code for ScannerActivity, checked in onActivityResult.
         */
        private const val REQUEST_SCAN = 1

        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int, profileId: Long?): SearchDrugFragment =
            newInstance(target, requestCode, profileId, null)

        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int, profileId: Long?, date: Date?): SearchDrugFragment {
            return SearchDrugFragment().apply {
                setTargetFragment(target, requestCode)
                arguments?.putLong(PROFILE_ID, profileId ?: 0L)
                arguments?.putSerializable(DATE, date)
            }
        }
    }

    private var binding: FragmentSearchDrugBinding? = null
    private var searchView: SearchView? = null
    /**
     * The running search. It is disposed before a new one starts, when the text gets too short,
     * and together with the view.
     */
    private var disposable: Disposable? = null
    /**
     * The last query of two or more characters. Retry searches it again.
     */
    private var query: String? = null

    private val drugAdapter = SearchDrugAdapter().apply {
        itemClickListener = { drug -> onClickDrug(drug) }
    }

    /**
     * Zero when there are no arguments or no stored id.
     */
    private val profileId: Long
        get() = arguments?.getLong(PROFILE_ID) ?: 0L

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_search_drug)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentSearchDrugBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(view.context)
            it.recyclerView.addItemDecoration(ListDividerDecoration.getDefault(view.context))
            it.recyclerView.adapter = drugAdapter
            it.btnScan.setOnClickListener { ScannerActivity.startForResult(this, REQUEST_SCAN, profileId) }
            // Before any search, query is null, so Retry does nothing.
            it.errorLayout.retryButton.setOnClickListener { query?.let(::searchDrugs) }
        }
        // A recreated view shows the kept results, or the scan prompt when there are none.
        if (drugAdapter.isEmpty) showNone() else showResults()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        searchView = null
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items added by the activity or other fragments, so only this menu shows.
        menu.clear()
        inflater.inflate(R.menu.search_concept, menu)
        activity?.run {
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            menu.findItem(R.id.actionSearch).also { item ->
                searchView = (item.actionView as? SearchView)?.apply {
                    setSearchableInfo(searchManager.getSearchableInfo(componentName))
                    setOnQueryTextListener(this@SearchDrugFragment)
                }
                // Opened at once so the user can type. Collapsing it leaves the screen through
                // pressBack.
                MenuItemCompat.expandActionView(item)
                MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        pressBack()
                        return true
                    }
                })
            }
        }
    }

    override fun search(query: String) {
        // Not submitted. The text change alone runs onQueryTextChange and so the search.
        searchView?.setQuery(query, false)
    }

    /**
     * Returning false leaves submit handling to SearchView, since a search already follows each
     * change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        val text = StringUtils.trimNotNull(newText)
        // The adapter gets every text, even one too short to search.
        drugAdapter.setQuery(text)
        // The search starts from two characters, as in the other search screens
        if (text.length >= 2) {
            query = text
            searchDrugs(text)
        } else {
            // Cancelling here keeps a late response for an earlier query from refilling the list
            // cleared below. For example, deleting from "as" back to "a" drops the pending "as"
            // search.
            disposable?.dispose()
            drugAdapter.clear()
            showNone()
        }
        return true
    }

    private fun searchDrugs(query: String) {
        // Only the latest query may bind: typing "asp" cancels the still-running "as" search.
        disposable?.dispose()
        // Results arrive on the main thread. Progress shows on subscribe, the response content
        // goes to setDrugs, and any error shows the error layout.
        disposable = pillboxManager.getDrugs(query, profileId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { bindView(progress = true) }
            .subscribe(
                { response -> setDrugs(response.content) },
                { e -> showError(ErrorConsumer.getMessage(e, "")) })
    }

    private fun setDrugs(drugs: List<Drug>?) {
        // A null list counts as empty and shows nothing found.
        drugAdapter.setItems(drugs.orEmpty())
        if (drugAdapter.isEmpty) bindView(nothingFound = true) else showResults()
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan with data is handled. Other requests and cancels stop here.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null) return
        // A single scanned drug is returned at once, as if it had been picked. Otherwise a "drugs"
        // list is shown as results, and a missing list shows nothing found.
        val drug = data.getSerializableExtra(DRUG) as? Drug
        if (drug != null) {
            onClickDrug(drug)
        } else {
            setDrugs(data.getSerializableExtra("drugs") as? List<Drug>)
        }
    }

    private fun onClickDrug(drug: Drug) {
        val date = arguments?.getSerializable(DATE) as? Date
        // Popped first, so the target can open its next screen from the result
        popBackStack()
        // The date extra is null when no date was given.
        setResult(Activity.RESULT_OK, Intent().putExtra(DRUG, drug).putExtra(DATE, date))
    }

    override fun showError(error: CharSequence?) {
        // The message is not shown; only the error layout becomes visible.
        bindView(error = true)
    }

    private fun showNone() = bindView(scan = true)

    private fun showResults() = bindView(results = true)

    /**
     * Each call sets all five views, showing only those whose flag is passed as true and hiding
     * the rest.
     */
    private fun bindView(
        results: Boolean = false,
        nothingFound: Boolean = false,
        scan: Boolean = false,
        progress: Boolean = false,
        error: Boolean = false
    ) {
        binding?.let {
            it.recyclerView.isVisible = results
            it.nothingFound.isVisible = nothingFound
            it.layoutScan.isVisible = scan
            it.progressBar.isVisible = progress
            it.errorLayout.root.isVisible = error
        }
    }
}
