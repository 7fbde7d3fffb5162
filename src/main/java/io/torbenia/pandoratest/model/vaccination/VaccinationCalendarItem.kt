/*
 * Maps one calendar entry from JSON with Gson, where the key "events" fills vaccinations; as a
 * data class, entries compare on all three fields.
 */
package io.torbenia.pandoratest.model.vaccination

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VaccinationCalendarItem(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("active")
        val active: Boolean = false,

        @SerializedName("events")
        val vaccinations: List<Vaccination>? = null
) : Serializable
