/*
 * Pairs a details record with its item list from one JSON object; either part may be absent.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Questionary(@SerializedName("questionary") val questionary: QuestionaryDetails?,
                  @SerializedName("items")  val items: List<QuestionaryItem>?): Serializable
