/*
 * Request body carrying a single channel identifier under key channelId.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

data class ChannelIdRequest(
    @SerializedName("channelId")
    val channelId: Int
)
