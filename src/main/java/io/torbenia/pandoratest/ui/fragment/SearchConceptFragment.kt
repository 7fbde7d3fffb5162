/*
 * Lets the user search allergens or diseases by text and hands the chosen value back to whoever
 * opened the fragment. The search type is stored in the arguments at creation and read in
 * onAttach. That type picks both the help text and which pillboxManager query runs. Typing in the
 * toolbar SearchView drives onQueryTextChange, which starts an Rx search once the trimmed text is
 * long enough. Results feed the adapter, and bindView switches between the list, empty, help,
 * progress and error views. Tapping an item posts a fragment result and pops the back stack.
 */
package io.torbenia.pandoratest.ui.fragment

import android.app.SearchManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentSearchConceptBinding
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.ui.adapter.SearchConceptAdapter
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.ui.view.NoScrollLinearLayoutManager
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.UIUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SearchConceptFragment : BaseFragment(), Searchable, SearchView.OnQueryTextListener {

    enum class SearchConceptType {
        ALLERGEN,
        DISEASE
    }

    companion object {

        const val TAG = "SearchConceptFragment"

        private const val CONCEPT_VALUE = "concept_value"
        private const val SEARCH_CONCEPT_TYPE = "search_concept_type"

        /**
         * Reads the bundle built by onClickItem. It returns null when the CONCEPT_VALUE key is
         * absent.
         */
        @JvmStatic
        fun getConceptValue(result: Bundle): ConceptValue? =
            result.getSerializable(CONCEPT_VALUE) as ConceptValue?

        @JvmStatic
        fun newAllergenInstance(requestKey: String): SearchConceptFragment {
            return newInstance(requestKey, SearchConceptType.ALLERGEN)
        }

        @JvmStatic
        fun newDiseaseInstance(requestKey: String): SearchConceptFragment {
            return newInstance(requestKey, SearchConceptType.DISEASE)
        }

        /**
         * Both public factories go through here, so the request key and the search type always
         * travel together in the arguments.
         */
        private fun newInstance(
            requestKey: String,
            type: SearchConceptType
        ): SearchConceptFragment {
            return SearchConceptFragment().apply {
                arguments = Bundle().apply {
                    putRequestKey(this, requestKey)
                    putSerializable(SEARCH_CONCEPT_TYPE, type)
                }
            }
        }
    }

    /**
     * Assigned in the init block, so the item click listener is wired before any view exists.
     */
    private val conceptAdapter: SearchConceptAdapter
    private var searchConceptType: SearchConceptType? = null
    /**
     * The untrimmed text of the last query long enough to search. retrySearch reruns it, and
     * shorter input never overwrites it.
     */
    private var query: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView. View updates use safe calls, so they
     * do nothing while it is null.
     */
    private var binding: FragmentSearchConceptBinding? = null
    private var searchView: SearchView? = null
    private var disposable: Disposable? = null

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_search)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null when the argument is missing or is not a SearchConceptType. The
        // search then returns an empty ListResponse and the help text is empty.
        searchConceptType = arguments?.getSerializable(SEARCH_CONCEPT_TYPE) as? SearchConceptType?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentSearchConceptBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        binding.textViewEmptyQuery.text = getEmptyText()

        with(binding.recyclerView) {
            layoutManager = NoScrollLinearLayoutManager(context)
            addItemDecoration(
                ListDividerDecoration(
                    ContextCompat.getColor(context, R.color.internalDivider),
                    resources.getDimensionPixelSize(R.dimen.divider_height),
                    resources.getDimensionPixelSize(R.dimen.horizontal_item_padding)
                )
            )
            adapter = conceptAdapter
        }

        // Reruns the last query that reached the search, not the text currently shown.
        binding.layoutError.retryButton.setOnClickListener { retrySearch() }
    }

    /**
     * Only fills the field without submitting it. SearchView reports the text change to
     * onQueryTextChange, which decides whether to search. Nothing happens before the menu has
     * created searchView.
     */
    override fun search(query: String) {
        searchView?.setQuery(query, false)
    }

    private fun getSearchObservable(query: String): Single<ListResponse<ConceptValue>> {
        // An unknown type completes at once with an empty ListResponse, so the UI still passes
        // through progress and setItems.
        return when (searchConceptType) {
            SearchConceptType.ALLERGEN -> App.getInstance().pillboxManager.getAllergens(query)
            SearchConceptType.DISEASE -> App.getInstance().pillboxManager.getDiseases(query)
            else -> Single.just(ListResponse())
        }
    }

    private fun getEmptyText(): CharSequence {
        return when (searchConceptType) {
            SearchConceptType.ALLERGEN -> Html.fromHtml(getString(R.string.help_search_allergy))
            SearchConceptType.DISEASE -> Html.fromHtml(getString(R.string.help_search_disease))
            else -> ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu so only the search action remains.
        menu.clear()
        inflater.inflate(R.menu.search_concept, menu)
        activity?.run {
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            menu.findItem(R.id.actionSearch).also { item ->
                searchView = (item.actionView as? SearchView?)?.apply {
                    // Posted so stretching runs after layout. By then the searchView field has
                    // already been assigned from this apply block.
                    post { UIUtils.stretchSearchViewOnToolbar(searchView) }
                    setSearchableInfo(searchManager.getSearchableInfo(componentName))
                    setOnQueryTextListener(this@SearchConceptFragment)
                }
                // Opens the field at once on entry. Collapsing it, for example with the toolbar
                // back arrow, leaves the fragment through pressBack.
                MenuItemCompat.expandActionView(item)
                MenuItemCompat.setOnActionExpandListener(item,
                    object : MenuItemCompat.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            pressBack()
                            return true
                        }
                    }
                )
            }
        }
    }

    private fun onClickItem(value: ConceptValue) {
        val result = Bundle()
        result.putSerializable(CONCEPT_VALUE, value)
        setFragmentResult(this, result)
        popBackStack()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView itself. Searching is driven
        // only by text changes.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The adapter gets the trimmed text even below the threshold. For example, "  a " becomes
        // "a" (length 1), so the list is cleared, while "ab" starts a search.
        conceptAdapter.query = StringUtils.trimNotNull(newText)
        // Searching starts once the trimmed query has at least two characters
        if (StringUtils.trimNotNull(newText).length >= 2) {
            query = newText
            searchConcepts(newText)
        } else {
            // Cancels any request still in flight, so a late response cannot refill the list that
            // is cleared next.
            disposeSearch()
            conceptAdapter.clear()
            showNone()
        }
        return true
    }

    private fun retrySearch() {
        // Does nothing until some query has been searched.
        searchConcepts(query ?: return)
    }

    private fun disposeSearch() {
        disposable?.dispose()
    }

    private fun searchConcepts(query: String) {
        // Only one request lives at a time. If "as" is still loading when "ast" arrives, the "as"
        // result is dropped and cannot overwrite the newer list.
        disposeSearch()
        // observeOn moves the result callbacks to the main thread before they touch views.
        // doOnSubscribe shows progress and doFinally hides it on success or error.
        disposable = getSearchObservable(query)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe(
                { response -> setItems(response.content) },
                { e -> showError(ErrorConsumer.getMessage(e, "")) })
    }

    private fun setItems(list: List<ConceptValue>?) {
        conceptAdapter.setItems(list)
        // The adapter decides emptiness after taking the list, so a null or empty list shows the
        // empty-results text.
        if (conceptAdapter.isEmpty) {
            showEmpty()
        } else {
            showResults()
        }
    }

    private fun showNone() {
        bindView(emptyQuery = true)
    }

    private fun showEmpty() {
        bindView(emptyResults = true)
    }

    private fun showResults() {
        bindView(results = true)
    }

    override fun showError(error: CharSequence?) {
        bindView(error = true)
    }

    override fun showProgress() {
        // With items already listed, the old results stay visible during a new search and only a
        // stale error panel is hidden. The progress panel appears only over an empty list.
        if (conceptAdapter.isEmpty) {
            bindView(progress = true)
        } else {
            binding?.layoutError?.root?.isVisible = false
        }
    }

    /**
     * Every flag defaults to false and all five views are set on each call, so a caller names just
     * the one view to show and the rest are hidden.
     */
    private fun bindView(
        results: Boolean = false,
        emptyResults: Boolean = false,
        emptyQuery: Boolean = false,
        progress: Boolean = false,
        error: Boolean = false
    ) {
        binding?.also { binding ->
            with(binding) {
                recyclerView.isVisible = results
                textViewEmptySearchResults.isVisible = emptyResults
                textViewEmptyQuery.isVisible = emptyQuery
                progressBar.isVisible = progress
                layoutError.root.isVisible = error
            }
        }
    }

    override fun onDestroyView() {
        // Disposes before dropping binding, so no late response or doFinally callback reaches a
        // destroyed view.
        disposeSearch()
        this.binding = null
        super.onDestroyView()
    }

    /**
     * Routes adapter item taps to onClickItem, which returns the value and closes the fragment.
     */
    init {
        conceptAdapter = SearchConceptAdapter().apply {
            itemClickListener = { value ->
                this@SearchConceptFragment.onClickItem(value)
            }
        }
    }

}
