/*
 * Gson-mapped goal for one health-book type, holding a pressure pair or a single value.
 */
package io.torbenia.pandoratest.model.healthbook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HealthBookTarget(
    @SerializedName("type") val type: HealthBookType,
    @SerializedName("systolic") val systolic: Int?,
    @SerializedName("diastolic") val diastolic: Int?,
    @SerializedName("value") val value: Float?
) : Serializable {

    /**
     * True if any of the three goal fields is set, false when all are null.
     */
    val hasAnyTarget: Boolean
        get() = systolic != null || diastolic != null || value != null
}
