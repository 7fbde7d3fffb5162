/*
 * Shows one help article in a WebView, titled with its section's title and using a close icon as
 * the up indicator. The section and article travel as serializable arguments and are read back
 * from the bundle whenever they are needed. onViewCreated builds an HTML page from the article and
 * loads it against the assets folder.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_article

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyArticleBinding
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class ArticleFragment : BaseFragment() {

    companion object {

        private val ENCODING_UTF8 = "utf-8"
        private val MIME_TYPE_TEXT_HTML = "text/html"
        private val BASE_URL = "file:///android_asset/"

        private const val ARTICLE = "article"
        private const val SECTION = "section"

        fun newInstance(section: Section, article: Article): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SECTION, section)
                    putSerializable(ARTICLE, article)
                }
            }
        }

    }

    private var binding: FragmentPregnancyArticleBinding? = null

    private fun getArticle(): Article? {
        // Null when the argument is missing or is not an Article; the view then loads an empty
        // page.
        return (arguments?.getSerializable(ARTICLE) as? Article)
    }

    private fun getSection(): Section? {
        return (arguments?.getSerializable(SECTION) as? Section)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): WebView {
        FragmentPregnancyArticleBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .run { return root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {

            // Relative links such as style.css resolve against the assets folder
            val html = getArticle()?.run {
                getHtml(this)
            } ?: ""

            webView.loadDataWithBaseURL(
                BASE_URL,
                html,
                MIME_TYPE_TEXT_HTML,
                ENCODING_UTF8,
                null
            )

        }
    }


    override fun getTitle(resources: Resources): String? {
        // Falls back to an empty title when the section argument is missing.
        return getSection()?.title ?: ""
    }

    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    override fun onDestroyView() {

        // The fragment can outlive its view, so the binding is dropped to release the WebView.
        binding = null

        super.onDestroyView()
    }

    /**
     * Puts the title in an h2 of class topicTitle and appends the text after it, with a link to
     * style.css. For example, title "Sleep" and text "<p>Rest</p>" give ...<h2
     * class="topicTitle">Sleep</h2><p>Rest</p></body></html>. The text is inserted unchanged, so
     * any markup it holds is rendered.
     */
    private fun getHtml(article: Article): String {

        var html = "<html>"

        html += "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"

        html += "<body><h2 class=\"topicTitle\">"

        html += article.title

        html += "</h2>"

        html += article.text

        html += "</body>"

        html += "</html>"

        return html

    }

}
