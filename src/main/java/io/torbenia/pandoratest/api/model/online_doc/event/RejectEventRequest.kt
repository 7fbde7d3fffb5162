/*
 * Gson request body that identifies the event to reject by channel and event id.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class RejectEventRequest(
    @SerializedName("channelId")
    val channelId: Int,

    @SerializedName("eventId")
    val eventId: Long,
)
