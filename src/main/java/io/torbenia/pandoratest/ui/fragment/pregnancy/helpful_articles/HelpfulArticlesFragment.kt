/*
 * Lists the helpful articles of one section and loads more pages as the user scrolls. The fragment
 * is a passive view: the presenter decides what to load and calls back into the show methods,
 * which toggle the progress bar, list, empty and error views. Scroll events reach the presenter
 * through the endless scroll listener, and after each load the fragment tells that listener
 * whether more pages remain. The section from the arguments goes to the presenter in onCreate,
 * before attach in onViewCreated starts the first load.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_articles

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.databinding.FragmentPregnancyHelpfulActiclesBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_article.ArticleFragment
import io.torbenia.pandoratest.ui.view.EndlessNestedScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.ResourcesUtils

import java.util.ArrayList

class HelpfulArticlesFragment : BaseFragment(), HelpfulArticlesView {
    /**
     * Taps go to the presenter, which opens the article only when a section is set.
     */
    private val articlesAdapter = ArticlesAdapter().apply {
        onItemClickListener = {
            presenter.onClickArticle(it)
        }
    }

    /**
     * Created with the fragment, so its loaded pages survive a view being destroyed and recreated
     * while this fragment instance lives.
     */
    private val presenter: HelpfulArticlesPresenter = HelpfulArticlesPresenter(ManagersLayer.pregnancyManager)
    /**
     * Set only between onCreateView and onDestroyView; the show methods use null-safe access, so
     * calls made outside that span change nothing.
     */
    private var binding: FragmentPregnancyHelpfulActiclesBinding? = null

    private val endlessNestedScrollListener = object : EndlessNestedScrollListener() {
        override fun onLoadMore() {
            presenter.loadNextPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves the section null, and the presenter then
        // never loads anything.
        presenter.setSection(arguments?.getSerializable(SECTION) as? Section)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        val binding = FragmentPregnancyHelpfulActiclesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        binding?.apply {
            nestedScrollView.setOnScrollChangeListener(endlessNestedScrollListener)

            // setup articles list
            val layoutManager = LinearLayoutManager(context)
            endlessNestedScrollListener.setLayoutManager(layoutManager)
            endlessNestedScrollListener.setLoading(true)

            recyclerView.apply {
                this.layoutManager = layoutManager
                addItemDecoration(ListDividerDecoration.getDefaultWithPadding(context, ResourcesUtils.dpToPx(resources, 16f).toInt()))
                adapter = articlesAdapter
            }

            // setup listeners
            layoutError.retryButton.setOnClickListener {
                presenter.loadNextPage()
            }
        }
        // Attached last, after the list and listeners exist, because attaching can start the first
        // page load and show progress at once.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter keeps its articles, so attaching a new view later rebinds them instead of
        // reloading from page one.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String = ""

    // The title is not shown for this screen
    override fun setTitle(title: CharSequence) {
    }

    override fun showProgress(cancelable: Boolean) {
        binding?.apply {
            recyclerView.isVisible = false
            viewNoData.isVisible = false
            layoutError.root.isVisible = false
            progressBar.isVisible = true
        }
    }

    override fun hideProgress() {
        binding?.progressBar?.isVisible = false
    }

    override fun notifyLoadPageSuccessful(pageNumber: Int, pageCount: Int, articles: List<Article>) {
        // More pages remain while pageCount exceeds pageNumber: page 2 of 3 lets scrolling load
        // again, page 3 of 3 does not.
        endlessNestedScrollListener.onLoaded(pageCount > pageNumber)
    }

    override fun notifyLoadPageFailed() {
        // Passed true as after a page that has more to come, so scrolling or the retry button can
        // repeat the failed request.
        endlessNestedScrollListener.onLoaded(true)
    }

    override fun showApiError(errorMessage: String?) {
        super<HelpfulArticlesView>.showApiError(errorMessage)
    }

    override fun bindArticles(articles: List<Article>) {
        // A copy is handed over, so later appends to the presenter's list do not change the
        // adapter's items directly.
        articlesAdapter.setItems(ArrayList(articles))
        binding?.let { binding ->
            // check articles can scroll all view and load next page
            binding.nestedScrollView.post {
                endlessNestedScrollListener.bindVisibleItems(binding.nestedScrollView)
            }
        }
    }

    override fun showErrorView() {
        binding?.apply {
            recyclerView.isVisible = false
            viewNoData.isVisible = false
            progressBar.isVisible = false
            layoutError.root.isVisible = true
        }
    }

    override fun showArticles() {
        // The progress bar is left alone here; hideProgress clears it when the request ends.
        binding?.apply {
            viewNoData.isVisible = false

            recyclerView.isVisible = true
        }
    }

    override fun showEmpty() {
        binding?.apply {
            recyclerView.isVisible = false
            viewNoData.isVisible = true
        }
    }

    override fun openArticle(section: Section, article: Article) {
        // Nothing opens unless the parent fragment is a BaseFragment.
        val fragment = ArticleFragment.newInstance(section, article)
        (parentFragment as? BaseFragment)?.replaceFragment(fragment as Fragment, true)
    }

    companion object {
        private const val SECTION = "section"

        /**
         * Stores the section under the same key that onCreate reads back.
         */
        fun newInstance(section: Section): HelpfulArticlesFragment = HelpfulArticlesFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("section", section)
            }
        }
    }
}
