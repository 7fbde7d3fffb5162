/*
 * Gson-serializable complication kind: a numeric id with an optional title, listed in
 * Complication.kinds.
 */
package io.torbenia.pandoratest.model.online_doc.complication

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ComplicationKind(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?
) : Serializable
