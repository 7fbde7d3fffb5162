/*
 * Wraps only the items list, under the same JSON key that Questionary uses.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuestionaryItems(@SerializedName("items")val items: List<QuestionaryItem>?) : Serializable
