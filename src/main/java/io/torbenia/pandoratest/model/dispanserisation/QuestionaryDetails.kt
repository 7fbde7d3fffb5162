/*
 * Holds a questionary's header fields as Gson reads them; ukl is a Long, while id and age are Int.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuestionaryDetails(@SerializedName("id") val id: Int,
                   @SerializedName("ukl") val ukl: Long,
                   @SerializedName("age")  val age: Int,
                   @SerializedName("html")  val html: String?): Serializable
