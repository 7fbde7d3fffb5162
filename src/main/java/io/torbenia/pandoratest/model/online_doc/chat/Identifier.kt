/*
 * An identifier given by its use, its system and its value. All three are optional strings that
 * Gson reads from JSON under the serialized names.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Identifier(
    @SerializedName("use")
    val use: String? = null,

    @SerializedName("system")
    val system: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Serializable
