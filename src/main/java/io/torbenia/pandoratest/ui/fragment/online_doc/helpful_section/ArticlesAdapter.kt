/*
 * Lists articles by title and reports a tap on a row as that row's Article through
 * onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_section

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiOnlineDocArticleBinding
import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class ArticlesAdapter : BaseAdapter<Article, ArticlesAdapter.ArticleHolder>() {

    var onItemClickListener: ((Article) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        return ArticleHolder(LiOnlineDocArticleBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.bindArticle(get(position))
    }

    /**
     * The holder is inner so its click handler can read the adapter's current listener. The click
     * listener is set once per holder and reads the article field, so after a rebind it reports
     * the newly bound article. A null article or a null listener makes the tap do nothing.
     */
    inner class ArticleHolder(
        val binding: LiOnlineDocArticleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var article: Article? = null
        
        init {
            binding.root.setOnClickListener {
                article?.let { article ->
                    onItemClickListener?.invoke(article)
                }
            }
        }

        fun bindArticle(article: Article?) {
            this.article = article
            binding.viewTitle.text = article?.title
        }

    }
}
