/*
 * Carries one question that Gson parses, keyed by the JSON names in its annotations.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only text may be null.
 */
data class Question(@SerializedName("id") val id: Int,
                    @SerializedName("position") val position: Int,
                    @SerializedName("published") val published: Boolean,
                    @SerializedName("text")  val text: String?): Serializable
