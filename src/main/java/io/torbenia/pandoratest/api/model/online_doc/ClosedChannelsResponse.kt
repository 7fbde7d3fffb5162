/*
 * Serializable response listing closed channels; the list itself may be null, not just empty.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel

import java.io.Serializable

data class ClosedChannelsResponse(
        @SerializedName("channels")
        val channels: List<OnlineDocChannel>?
) : Serializable
