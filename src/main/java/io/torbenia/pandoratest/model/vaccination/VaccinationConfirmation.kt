/*
 * Binds one vaccination confirmation to JSON with Gson, each property to the key in its
 * annotation. All seven fields are nullable, so any key missing from the JSON leaves its property
 * null.
 */
package io.torbenia.pandoratest.model.vaccination

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class VaccinationConfirmation(
        @SerializedName("id")
        val id: Long?,

        @SerializedName("ukl")
        val ukl: String?,

        @SerializedName("eventId")
        val eventId: Long?,

        @SerializedName("surveyId")
        val surveyId: Long?,

        @SerializedName("moName")
        val moName: String?,

        @SerializedName("date")
        val date: Date?,

        @SerializedName("vaccineName")
        val vaccineName: String?
) : Serializable
