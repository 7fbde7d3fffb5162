/*
 * Gson-mapped duplicate-therapy screening result; the JSON key "class" is read into clss because
 * class is a Kotlin keyword, and every field may be null.
 */
package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.concept.Concept

data class DuplicateTherapy(
        @SerializedName("aTCClass")
        val aTCClass: String?,
        @SerializedName("class")
        val clss: Concept?,
        @SerializedName("commonIngredients")
        val commonIngredients: List<String>?,
        @SerializedName("kind")
        val kind: String?
) : BaseResult()
