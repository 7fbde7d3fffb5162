/*
 * Stores one item keyed by questionId, with a boolean option flag and text that may be null.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuestionaryItem(@SerializedName("questionId") val questionId: Int,
                      @SerializedName("option") val option: Boolean,
                      @SerializedName("text") val text: String?): Serializable
