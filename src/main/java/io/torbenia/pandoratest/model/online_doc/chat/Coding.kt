/*
 * A single code from a coding system, with its system, code and display text, read by Gson under
 * the serialized names.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a JSON object with missing keys still yields an
 * instance.
 */
data class Coding(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("system")
    val system: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("display")
    val display: String? = null
) : Serializable
