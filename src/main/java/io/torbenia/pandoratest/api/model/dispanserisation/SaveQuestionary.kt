/*
 * Collects QuestionaryItem answers into a list that serializes under the JSON key "items".
 */
package io.torbenia.pandoratest.api.model.dispanserisation

import com.google.gson.annotations.SerializedName

data class SaveQuestionary(
        @SerializedName("items") val items: List<QuestionaryItem>
)
