/*
 * Holds a survey's id and title; Gson reads and writes them under their own property names.
 */
package io.torbenia.pandoratest.model.online_doc.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Survey(
	@SerializedName("id") val id: Int,
	@SerializedName("title") val title: String
) : Serializable
