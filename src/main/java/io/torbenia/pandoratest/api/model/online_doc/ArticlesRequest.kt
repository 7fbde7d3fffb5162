/*
 * Request body for one page of articles in a channel section on a date.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null; the date is sent as a plain string.
 */
data class ArticlesRequest(
    @SerializedName("channelId")
    val channelId: Int,
    @SerializedName("sectionId")
    val sectionId: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("pageSize")
    val pageSize: Int
)
