/*
 * Gson request body that moves an event, picked by channel and event id, to a new date string.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class RescheduleEventRequest(
    @SerializedName("channelId")
    val channelId: Int,

    @SerializedName("eventId")
    val eventId: Long,

    @SerializedName("date")
    val date: String
)
