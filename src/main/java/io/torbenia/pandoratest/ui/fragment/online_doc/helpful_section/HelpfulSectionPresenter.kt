/*
 * Loads one section's articles page by page and keeps them for the view. The list survives detach
 * and reattach: onAttached fetches the first page only while pageNumber is still 0, and otherwise
 * rebinds the stored list. setChannel and setSection must run before loading, because loadNextPage
 * does nothing without both ids. Each page is appended to articles, and the page number and page
 * count in the response decide whether another request is allowed.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_section

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers

class HelpfulSectionPresenter(
    private val onlineDocManager: OnlineDocManager,
) : BasePresenter<HelpfulSectionView>() {

    /**
     * The last page number the server reported; 0 means no page has loaded yet.
     */
    private var pageNumber = 0
    private var channel: OnlineDocChannel? = null
    private var section: Section? = null
    private var loading = false
    private val articlesPageSize = 10
    /**
     * Starts at Int.MAX_VALUE so the first request always passes the page-count check, before any
     * response has reported the real count.
     */
    private var pageCount = Int.MAX_VALUE
    private val articles = mutableListOf<Article>()

    /**
     * After a reattach, bindArticles shows the stored pages without a new request.
     */
    override fun onAttached(view: HelpfulSectionView) {
        if (pageNumber == 0) {
            loadNextPage()
        } else {
            bindArticles()
        }
    }

    fun setChannel(channel: OnlineDocChannel?) {
        this.channel = channel
    }

    fun setSection(section: Section?) {
        this.section = section
    }

    private fun addArticles(articles: Collection<Article>) {
        this.articles.addAll(articles)
        bindArticles()
    }

    private fun bindArticles() {
        view?.bindArticles(articles)
        if (articles.isNotEmpty()) {
            view?.showArticles()
        } else {
            view?.showEmpty()
        }
    }

    fun loadNextPage() {
        val channelId = channel?.id
        val sectionId = section?.id
        // Example: pageNumber 0 asks for page 1; a reply of pageNumber 1 and pagesCount 3 allows
        // pages 2 and 3, and after page 3 the check 3 > 3 fails. The loading flag blocks a second
        // request while one is in flight.
        if (
            pageCount > pageNumber &&
            !loading &&
            channelId != null &&
            sectionId != null
        ) {
            loading = true
            val disposable = onlineDocManager.getPregnancyArticles(
                channelId, sectionId,
                pageNumber + 1, articlesPageSize,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // A spinner appears only when nothing is on screen yet. Later pages keep the
                    // current list visible.
                    if (articles.isEmpty()) view?.showProgress()
                    if (pageNumber == 0) articles.clear()
                }
                .doFinally {
                    // Runs after success, error or disposal, so a cancelled request does not leave
                    // loading stuck at true.
                    loading = false
                    view?.hideProgress()
                }.subscribe({
                    pageNumber = it.pageNumber
                    pageCount = it.pagesCount
                    addArticles(it.content ?: emptyList())
                    view?.notifyLoadPageSuccessful(pageNumber, pageCount, articles)
                }, {
                    // With an empty list, the whole error view replaces the content; otherwise a
                    // message appears and the loaded articles stay.
                    if (articles.isEmpty()) view?.showErrorView()
                    else view?.showError(ErrorConsumer.getErrorMessage(it))
                    view?.notifyLoadPageFailed()
                })
            addDisposable(disposable)
        }
    }

    fun onClickArticle(article: Article) {
        section?.let { view?.openArticle(it, article) }
    }
}
