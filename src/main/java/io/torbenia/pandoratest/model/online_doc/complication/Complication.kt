/*
 * Gson-serializable complication record with a numeric id, an optional date and comment, and
 * optional ComplicationKind entries.
 */
package io.torbenia.pandoratest.model.online_doc.complication

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Complication(
@SerializedName("id")
        val id: Int,
@SerializedName("date")
        val date: Date?,
@SerializedName("comment")
        val comment: String?,
@SerializedName("kinds")
        val kinds: List<ComplicationKind>?
) : Serializable
