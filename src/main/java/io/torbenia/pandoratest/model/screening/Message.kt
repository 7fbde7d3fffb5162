/*
 * Carries one JSON-mapped screening message with an optional concept payload, plus a comparator
 * that orders messages by kind.
 */
package io.torbenia.pandoratest.model.screening

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.screening.concept.Concept
import io.torbenia.pandoratest.model.screening.enums.MessageKind

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class Message(

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("kind")
        val kind: MessageKind? = null,

        @SerializedName("text")
        val text: String? = null,

        @SerializedName("data")
        val data: Concept? = null

) : Serializable {
    companion object {
        @JvmStatic
        fun compareByKind(left: Message?, right: Message?) = when {
            left == null -> if (right == null) 0 else 1
            right == null -> -1
            else -> MessageKind.compare(left.kind, right.kind)
        }
    }
}
