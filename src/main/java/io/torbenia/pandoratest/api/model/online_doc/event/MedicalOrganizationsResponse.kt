/*
 * Gson wrapper that maps the JSON "medicalOrganizations" array onto a list of MedicalOrganization
 * models.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization

data class MedicalOrganizationsResponse(
    @SerializedName("medicalOrganizations")
    val medicalOrganizations: List<MedicalOrganization>
)
