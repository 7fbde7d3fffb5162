/*
 * A free-text label paired with a list of Coding entries; both may be absent in the JSON.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CodingList(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("coding")
    val coding: List<Coding>? = null
) : Serializable
