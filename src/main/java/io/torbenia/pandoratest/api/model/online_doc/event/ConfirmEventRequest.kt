/*
 * Gson request body that confirms an event by channel and event id, with a date string and an
 * optional survey id.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class ConfirmEventRequest(
    @SerializedName("channelId")
    val channelId: Int,

    @SerializedName("eventId")
    val eventId: Long,

    @SerializedName("date")
    val date: String,

    @SerializedName("surveyId")
    val surveyId: Int?,
)
