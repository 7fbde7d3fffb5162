/*
 * Calls the presenter makes on the helpful articles screen: binding the list, switching between
 * list, empty and error states, reporting page load results and opening a tapped article.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_articles

import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.base.BaseView

interface HelpfulArticlesView : BaseView {
    fun bindArticles(articles: List<Article>)
    fun notifyLoadPageSuccessful(pageNumber: Int, pageCount: Int, articles: List<Article>)
    fun notifyLoadPageFailed()
    fun showErrorView()
    fun showEmpty()
    fun showArticles()
    fun openArticle(section: Section, article: Article)
}
