/*
 * Gson writes this request body with one complication's channel, date, optional comment and list
 * of kind ids.
 */
package io.torbenia.pandoratest.api.model.online_doc.complication

import com.google.gson.annotations.SerializedName

/**
 * id and comment are nullable, and a default Gson instance leaves null fields out of the written
 * JSON.
 */
data class EditComplicationRequest(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("channelId")
    val channelId: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("kindIds")
    val kindIds: List<Int>
)
