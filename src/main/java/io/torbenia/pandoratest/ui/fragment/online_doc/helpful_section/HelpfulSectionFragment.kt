/*
 * Shows one help section's articles as a list that loads page by page as the user scrolls, and
 * opens a tapped article in its own screen. The fragment hands its channel and section to the
 * presenter in onCreate and attaches it after the views are set up. The presenter then calls back
 * to show progress, errors, the empty state or the list. An endless scroll listener on the outer
 * scroll view asks the presenter for the next page, and each page result tells the listener
 * whether more pages remain.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_section

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.databinding.FragmentOnlineDocHelpfulSectionBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.helpful_article.ArticleFragment
import io.torbenia.pandoratest.ui.view.EndlessNestedScrollListener
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.ResourcesUtils

class HelpfulSectionFragment : BaseFragment(), HelpfulSectionView {

    private var binding: FragmentOnlineDocHelpfulSectionBinding? = null

    /**
     * Created with the fragment, so it lives across view recreation, and only attach and detach
     * follow the view.
     */
    private val presenter = HelpfulSectionPresenter(ManagersLayer.onlineDocManager)

    private val articlesAdapter = ArticlesAdapter().apply {
        onItemClickListener = { article ->
            presenter.onClickArticle(article)
        }
    }

    private val endlessNestedScrollListener = object : EndlessNestedScrollListener() {
        override fun onLoadMore() {
            presenter.loadNextPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument reaches the presenter as null.
        presenter.setChannel(arguments?.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel)
        presenter.setSection(arguments?.getSerializable(SECTION) as? Section)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val binding = FragmentOnlineDocHelpfulSectionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        binding?.apply {
            // The scroll listener is attached to the outer scroll view and given the same layout
            // manager as the list.
            nestedScrollView.setOnScrollChangeListener(endlessNestedScrollListener)
            LinearLayoutManager(context).let { layoutManager ->
                endlessNestedScrollListener.apply {
                    setLayoutManager(layoutManager)
                    // Marked as loading until the first page reports back through onLoaded.
                    setLoading(true)
                }
                recyclerView.apply {
                    setLayoutManager(layoutManager)
                    addItemDecoration(
                        ListDividerDecoration.getDefaultWithPadding(
                            context,
                            ResourcesUtils.dpToPx(resources, 16f).toInt()
                        )
                    )
                    adapter = articlesAdapter
                }
            }
            // Retry goes through the same next-page call as scrolling.
            layoutError.retryButton.setOnClickListener {
                presenter.loadNextPage()
            }
        }
        // Attached last, so presenter callbacks find the binding, adapter and scroll listener
        // already set up.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached while the binding still exists, before it is cleared.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String {
        return ""
    }

    /**
     * Drops any title passed in, matching the empty title above.
     */
    override fun setTitle(title: CharSequence) {
        // do nothing
    }

    /**
     * Hides the list, empty and error views so only the spinner shows. hideProgress removes just
     * the spinner and leaves the other views as they are.
     */
    override fun showProgress(cancelable: Boolean) {
        binding?.apply {
            recyclerView.visibility = View.GONE
            viewNoData.visibility = View.GONE
            layoutError.root.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * More pages remain only while the count exceeds the current page number. For example, page 2
     * of 3 passes true, and page 3 of 3 passes false.
     */
    override fun notifyLoadPageSuccessful(pageNumber: Int, pageCount: Int, articles: List<Article>) {
        endlessNestedScrollListener.onLoaded(pageCount > pageNumber)
    }

    /**
     * Passes true so a failed page is not treated as the last one and can be requested again.
     */
    override fun notifyLoadPageFailed() {
        endlessNestedScrollListener.onLoaded(true)
    }

    /**
     * The adapter gets its own copy of the list. The visible-item check is posted, so it runs
     * after this call returns and the new items have already been handed to the list.
     */
    override fun bindArticles(articles: List<Article>) {
        articlesAdapter.setItems(ArrayList(articles))
        binding?.let { binding ->
            binding.nestedScrollView.post {
                endlessNestedScrollListener.bindVisibleItems(binding.nestedScrollView)
            }
        }
    }

    /**
     * The error view replaces everything else, including the spinner.
     */
    override fun showErrorView() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            viewNoData.visibility = View.GONE
            progressBar.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    /**
     * Only swaps the list with the empty view, and progress and error visibility are left to the
     * other calls.
     */
    override fun showArticles() {
        binding?.apply {
            viewNoData.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun showEmpty() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            viewNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing opens unless the parent fragment is a BaseFragment, which is then asked to replace
     * the current screen with the article.
     */
    override fun openArticle(section: Section, article: Article) {
        val fragment = ArticleFragment.newInstance(section, article)
        (parentFragment as? BaseFragment)?.replaceFragment(fragment, true)
    }

    companion object {
        private const val ONLINE_DOC_CHANNEL = "online_doc_channel"
        private const val SECTION = "section"

        /**
         * onCreate reads both values back by these keys.
         */
        fun newInstance(channel: OnlineDocChannel, section: Section): HelpfulSectionFragment {
            val fragment = HelpfulSectionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ONLINE_DOC_CHANNEL, channel)
                putSerializable(SECTION, section)
            }
            return fragment
        }
    }
}
