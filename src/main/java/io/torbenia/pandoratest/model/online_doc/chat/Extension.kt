/*
 * One extension entry that Gson reads from JSON: a url plus typed value slots, any of which may be
 * set. Each slot has its own Kotlin type, such as Date, Boolean, Int, Float or a nested object.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Extension(
    @SerializedName("url")
    val url: String? = null,

    @SerializedName("valueInstant")
    val valueInstant: Date? = null,

    @SerializedName("valueBoolean")
    val valueBoolean: Boolean? = null,

    @SerializedName("valueReference")
    val valueReference: Reference? = null,

    @SerializedName("valueCoding")
    val valueCoding: Coding? = null,

    @SerializedName("valueDateTime")
    val valueDateTime: Date? = null,

    @SerializedName("valueString")
    val valueString: String? = null,

    @SerializedName("valueInteger")
    val valueInteger: Int? = null,

    @SerializedName("valueRange")
    val valueRange: Range? = null,

    @SerializedName("valueDecimal")
    val valueDecimal: Float? = null,

    @SerializedName("extension")
    val extension: List<Extension>? = null
) : Serializable
