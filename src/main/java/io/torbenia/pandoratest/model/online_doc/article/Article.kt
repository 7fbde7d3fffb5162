/*
 * Serializable article holding a title, its text and a section id, each read by Gson from the
 * same-named JSON key.
 */
package io.torbenia.pandoratest.model.online_doc.article

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Article (
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("sectionId")
    val sectionId: Int
) : Serializable
