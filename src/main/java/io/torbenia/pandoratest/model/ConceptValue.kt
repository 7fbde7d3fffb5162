/*
 * Immutable Gson-mapped concept data shared by Allergen and Disease. Every field is nullable, and
 * data-class equality compares all five fields.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConceptValue(
        @field:SerializedName("displayName") val displayName: String?,
        @field:SerializedName("uniqueId") val uniqueId: Long?,
        @field:SerializedName("type") val type: ConceptType?,
        @field:SerializedName("code") val code: String?,
        @field:SerializedName("name") val name: String?
) : Serializable
