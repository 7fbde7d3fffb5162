package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Краткие данные концепта
 */
data class ConceptShort(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null
) : Serializable
