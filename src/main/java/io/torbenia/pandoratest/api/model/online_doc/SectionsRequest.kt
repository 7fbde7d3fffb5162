/*
 * Gson writes this request body with a channel id and a date string, each under its own field
 * name.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing java.io.Serializable also lets Java serialization store the request, for example
 * when passing it between components.
 */
data class SectionsRequest(
    @SerializedName("channelId")
    val channelId: Int,
    @SerializedName("date")
    val date: String
): Serializable
