/*
 * Gson request body that links an event to a medical organization. The organization id may be
 * null, but its name is declared non-null.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class SetEventMORequest(
    @SerializedName("channelId")
    val channelId: Int,

    @SerializedName("eventId")
    val eventId: Long,

    @SerializedName("medicalOrganizationId")
    val medicalOrganizationId: Long?,

    @SerializedName("medicalOrganizationName")
    val medicalOrganizationName: String,
)
