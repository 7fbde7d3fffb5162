/*
 * Pairs a question id with a boolean answer; Gson maps them to the keys "questionId" and "option".
 */
package io.torbenia.pandoratest.api.model.dispanserisation

import com.google.gson.annotations.SerializedName

data class QuestionaryItem(
        @SerializedName("questionId") val questionId: Int,
        @SerializedName("option") val option: Boolean
)
