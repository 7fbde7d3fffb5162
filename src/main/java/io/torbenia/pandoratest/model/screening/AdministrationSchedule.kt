/*
 * Holds a drug's administration schedule, a duration plus first and last administration dates, as
 * serializable JSON data whose fields all default to null.
 */
package io.torbenia.pandoratest.model.screening

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class AdministrationSchedule(

        @SerializedName("duration")
        val duration: Duration? = null,

        @SerializedName("firstAdministration")
        val firstAdministration: Date? = null,

        @SerializedName("lastAdministration")
        val lastAdministration: Date? = null

) : Serializable
