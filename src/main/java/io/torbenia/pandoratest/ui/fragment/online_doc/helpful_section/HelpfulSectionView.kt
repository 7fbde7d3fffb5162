/*
 * Callbacks through which HelpfulSectionPresenter drives the article list screen: binding
 * articles, choosing the list, empty or error state, reporting page results and opening an
 * article.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_section

import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.base.BaseView

interface HelpfulSectionView : BaseView {

    fun showArticles()

    fun showEmpty()

    fun bindArticles(articles: List<Article>)

    fun notifyLoadPageFailed()

    /**
     * Receives the total accumulated list, not only the page just loaded.
     */
    fun notifyLoadPageSuccessful(
        pageNumber: Int,
        pageCount: Int,
        articles: List<Article>,
    )

    fun openArticle(section: Section, article: Article)

    fun showErrorView()
}
