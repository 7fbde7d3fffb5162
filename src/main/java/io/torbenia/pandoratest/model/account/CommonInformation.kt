/*
 * Holds a person's general medical details as nullable fields that default to null, which Gson
 * fills from the JSON keys named in each SerializedName annotation. The class is Serializable, so
 * a whole record can be passed as one value. The hasData property tells whether any field actually
 * carries information.
 */
package io.torbenia.pandoratest.model.account

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.RhFactor

import java.io.Serializable

data class CommonInformation(
    @SerializedName("normalSystolicPressure")
    val normalSystolicPressure: Int? = null,

    @SerializedName("normalDiastolicPressure")
    val normalDiastolicPressure: Int? = null,

    @SerializedName("dispensaryRegistration")
    val dispensaryRegistration: String? = null,

    @SerializedName("emergencyContactPhones")
    val emergencyContactPhones: String? = null,

    @SerializedName("bloodType")
    val bloodType: Int? = null,

    @SerializedName("rhFactor")
    val rhFactor: RhFactor? = null,

    @SerializedName("surgeryAndTrauma")
    val surgeryAndTrauma: String? = null,

    @SerializedName("implants")
    val implants: String? = null,

    @SerializedName("regularDrugs")
    val regularDrugs: String? = null,

    @SerializedName("other")
    val other: String? = null,
) : Serializable {

    /**
     * True when at least one field is set. The numeric and RhFactor fields count as set when they
     * are non-null, while the text fields count only when they are non-null and non-empty, so a
     * record whose strings are all empty gives false.
     */
    val hasData get(): Boolean {
        return !(
                normalSystolicPressure == null && normalDiastolicPressure == null &&
                dispensaryRegistration.isNullOrEmpty() && emergencyContactPhones.isNullOrEmpty() &&
                bloodType == null && rhFactor == null &&
                surgeryAndTrauma.isNullOrEmpty() && implants.isNullOrEmpty() &&
                regularDrugs.isNullOrEmpty() && other.isNullOrEmpty()
            )
    }

}
