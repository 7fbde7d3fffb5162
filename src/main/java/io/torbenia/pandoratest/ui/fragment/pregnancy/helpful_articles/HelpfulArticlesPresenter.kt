/*
 * Keeps the loaded articles and paging state of one section and drives the view from them.
 * loadNextPage asks the pregnancy manager for the page after pageNumber, appends its content and
 * takes pageNumber and pageCount from the response, while the loading flag blocks overlapping
 * requests. Because the state lives here, a newly attached view gets the kept list rebound, and
 * only a presenter that has loaded no page yet starts a load.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_articles

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers

class HelpfulArticlesPresenter(private val pregnancyManager: PregnancyManager) : BasePresenter<HelpfulArticlesView>() {
    private val articles = mutableListOf<Article>()
    private var section: Section? = null
    private var pageNumber = 0
    /**
     * Unknown until the first response, so the first request is always allowed.
     */
    private var pageCount = Int.MAX_VALUE
    private var loading = false

    override fun onAttached(view: HelpfulArticlesView) {
        if (pageNumber == 0) {
            loadNextPage()
        } else {
            bindArticles()
        }
    }

    fun setSection(section: Section?) {
        this.section = section
    }

    private fun addArticles(articles: Collection<Article>) {
        this.articles += articles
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
        // Skips when all pages are in, a request is running, or the section or its id is null.
        if (pageCount > pageNumber && !loading) {
            section?.geId()?.let { sectionId ->
                loading = true
                pregnancyManager.loadHelpfulArticles(sectionId, pageNumber + 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // The full progress screen appears only for an empty list; later pages
                            // load behind the rows already shown.
                            if (articles.isEmpty()) {
                                view?.showProgress()
                            }
                            if (pageNumber == 0) {
                                articles.clear()
                            }
                        }
                        .doFinally {
                            loading = false
                            // Runs after success and error alike, so a failure never leaves later
                            // loadNextPage calls blocked.
                            view?.hideProgress()
                        }
                        .subscribe({
                            pageNumber = it.pageNumber
                            pageCount = it.pagesCount
                            addArticles(it.content.orEmpty())
                            view?.notifyLoadPageSuccessful(pageNumber, pageCount, articles)
                        }, {
                            // With nothing shown, a failure takes the full error view and its
                            // retry button; otherwise a message appears over the kept list.
                            if (articles.isEmpty()) {
                                view?.showErrorView()
                            } else {
                                view?.showError(ErrorConsumer.getErrorMessage(it))
                            }
                            view?.notifyLoadPageFailed()
                        }).let {
                            addDisposable(it)
                        }
            }
        }
    }

    fun onClickArticle(article: Article) {
        section?.let { view?.openArticle(it, article) }
    }
}
