/*
 * Response wrapper whose articles key holds a ListResponse of Article items.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.online_doc.article.Article

data class ArticlesResponse(
    @SerializedName("articles")
    val articles: ListResponse<Article>
)
