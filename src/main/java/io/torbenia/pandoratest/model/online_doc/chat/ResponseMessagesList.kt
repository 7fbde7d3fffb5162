package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication

import java.io.Serializable

/**
 * A channel's message history with everyone who takes part in it.
 */
data class ResponseMessagesList(
    @SerializedName("participants")
    val participants: Participants? = null,

    @SerializedName("items")
    val items: List<Communication>? = null
) : Serializable
