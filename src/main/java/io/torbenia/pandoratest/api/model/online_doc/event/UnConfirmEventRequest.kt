/*
 * Gson request body that identifies, by channel and event id, the event whose confirmation is
 * withdrawn.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class UnConfirmEventRequest(
    @SerializedName("channelId")
    val channelId: Int,

    @SerializedName("eventId")
    val eventId: Long,
)
