/*
 * Serializable response wrapper for one channel, which may be null.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel

import java.io.Serializable

data class ChannelResponse(
    @SerializedName("channel")
    val channel: OnlineDocChannel?
): Serializable
