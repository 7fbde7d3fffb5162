/*
 * Shows articles as a RecyclerView list of titles and reports taps through onItemClickListener.
 * Each holder keeps the article it was last bound to, so its one click listener, set once at
 * creation, forwards the current item after the holder is recycled.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_articles

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiPregnancyArticleBinding
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class ArticlesAdapter : BaseAdapter<Article, ArticlesAdapter.ArticleHolder>() {
    var onItemClickListener: ((Article) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        return ArticleHolder(LiPregnancyArticleBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.bindArticle(get(position))
    }

    inner class ArticleHolder(val binding: LiPregnancyArticleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until bound; a tap on a holder bound to null does nothing.
         */
        private var article: Article? = null
        init {
            binding.root.setOnClickListener {
                article?.let {
                    onItemClickListener?.invoke(it)
                }
            }
        }

        fun bindArticle(article: Article?) {
            this.article = article
            binding.viewTitle.text = article?.title
        }
    }
}
