/*
 * Binds one vaccination event to JSON with Gson. The age range and group arrive only as ids, every
 * field may be null, and as a data class two events are equal only when all seven fields match.
 */
package io.torbenia.pandoratest.model.vaccination

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VaccinationEvent(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("fromAgeId")
        val fromAgeId: Long?,

        @SerializedName("toAgeId")
        val toAgeId: Long?,

        @SerializedName("groupId")
        val groupId: Long?,

        @SerializedName("position")
        val position: Int?,

        @SerializedName("description")
        val description: String?
) : Serializable
