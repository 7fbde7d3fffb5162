/*
 * Shows one help article as an HTML page in a WebView, titled by its section. newInstance stores
 * both objects in the arguments bundle, and the getters read them back on each access, so they
 * survive recreation. onViewCreated wraps the article in a page that links a stylesheet and loads
 * it against the asset folder.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_article

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocArticleBinding
import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class ArticleFragment : BaseFragment() {

    private var binding: FragmentOnlineDocArticleBinding? = null

    /**
     * Null when the argument is missing or is not an Article, and the page then loads as an empty
     * string.
     */
    private val article: Article?
        get() = arguments?.getSerializable(ARTICLE) as? Article

    private val section: Section?
        get() = arguments?.getSerializable(SECTION) as? Section

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): WebView {
        val binding = FragmentOnlineDocArticleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The asset base URL lets the relative href to style.css resolve to a file in the app's
     * assets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.webView?.apply {
            loadDataWithBaseURL(
                BASE_URL,
                article?.let { getHtml(it) } ?: "",
                MIME_TYPE_TEXT_HTML,
                ENCODING_UTF8,
                null
            )
        }
    }

    /**
     * Empty when no section was passed.
     */
    override fun getTitle(resources: Resources): String {
        return section?.title ?: ""
    }

    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    /**
     * Dropping the binding releases the view tree, which the fragment instance may outlive.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Title and text are inserted as they are, so markup inside the article text is rendered as
     * HTML.
     */
    private fun getHtml(article: Article): String {
        return "<html><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><body><h2 class=\"topicTitle\">${article.title}</h2>${article.text}</body></html>"
    }

    companion object {
        private const val BASE_URL = "file:///android_asset/"
        private const val MIME_TYPE_TEXT_HTML = "text/html"
        private const val ENCODING_UTF8 = "utf-8"

        private const val SECTION = "section"
        private const val ARTICLE = "article"

        fun newInstance(section: Section, article: Article): ArticleFragment {
            return ArticleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SECTION, section)
                    putSerializable(ARTICLE, article)
                }
            }
        }
    }
}
