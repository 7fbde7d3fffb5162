/*
 * Serializable section of articles holding an id, a title and an article count, each read by Gson
 * from the same-named JSON key.
 */
package io.torbenia.pandoratest.model.online_doc.article

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Section(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("articlesCount")
    val articlesCount: Int
) : Serializable
