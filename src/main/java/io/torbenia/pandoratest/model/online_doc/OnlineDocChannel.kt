/*
 * Carries one channel record as read by Gson, each SerializedName key matching its property name,
 * with every field but id nullable. Its derived members turn the raw profileType string into an
 * OnlineDocProfileType for the pregnancy check, and report whether any baseline body measurement
 * holds a positive value.
 */
package io.torbenia.pandoratest.model.online_doc

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class OnlineDocChannel(

    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "externalId")
    val externalId: String?,

    @SerializedName(value = "openingDate")
    val openingDate: Date?,

    @SerializedName(value = "diagnosisCode")
    val diagnosisCode: String?,

    @SerializedName(value = "diagnosisName")
    val diagnosisName: String?,

    @SerializedName(value = "profileCode")
    val profileCode: String?,

    @SerializedName(value = "profileName")
    val profileName: String?,

    @SerializedName(value = "profileType")
    val profileType: String?,

    @SerializedName(value = "activationDate")
    val activationDate: Date?,

    @SerializedName(value = "closingDate")
    val closingDate: Date?,

    @SerializedName(value = "closingReasonName")
    val closingReasonName: String?,

    @SerializedName(value = "paused")
    val paused: Boolean?,

    @SerializedName(value = "initialWeight")
    val initialWeight: Float?,

    @SerializedName(value = "height")
    val height: Int?,

    @SerializedName(value = "normalSystolicPressure")
    val normalSystolicPressure: Int?,

    @SerializedName(value = "normalDiastolicPressure")
    val normalDiastolicPressure: Int?,

    @SerializedName(value = "lastMenstruationDate")
    val lastMenstruationDate: Date?,

    @SerializedName(value = "estimatedBirthDate")
    val estimatedBirthDate: Date?,

    @SerializedName(value = "actualBirthDate")
    val actualBirthDate: Date?,
    @SerializedName(value = "age")
    val age: Int?,

    @SerializedName(value = "days")
    val days: Int?,

    @SerializedName(value = "weeks")
    val weeks: Int?,

    @SerializedName(value = "trimester")
    val trimester: Int?,

    @SerializedName(value = "currentWeight")
    val currentWeight: Float?

) : Serializable {

    // Maps the raw profileType string again on each call, with nothing cached, so isPregnancy is
    // always based on the current profileType value.
    fun getOnlineDocProfileType(): OnlineDocProfileType = OnlineDocProfileType.getOnlineDocProfileType(profileType)

    // Compares the PREGNANCY constant against the mapped type, so this is true only when the
    // mapping of profileType yields PREGNANCY.
    val isPregnancy: Boolean get() = OnlineDocProfileType.PREGNANCY == getOnlineDocProfileType()

    // Treats null like zero and requires a strictly positive value, so zero or negative entries
    // count as absent; for example initialWeight null, height 0 and normalSystolicPressure 120
    // give true, while all four being null or 0 give false.
    val hasInitialParameters: Boolean
        get() = (initialWeight ?: 0.0f) > 0.0f
                || (height ?: 0) > 0
                || (normalSystolicPressure ?: 0) > 0
                || (normalDiastolicPressure ?: 0) > 0

}
