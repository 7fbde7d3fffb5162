/*
 * Holds one health-book entry mapped by Gson field names and turns its readings into display text.
 * Pressure is shown as systolic/diastolic, while single values go through formatValue, which
 * copies the type's DecimalFormat and adjusts its minimum fraction digits per type before
 * formatting.
 */
package io.torbenia.pandoratest.model.healthbook

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Date

data class HealthBookItem(
    @SerializedName("id") val id: Long?,
    @SerializedName("type") val type: HealthBookType?,
    @SerializedName("systolic") val systolic: Int?,
    @SerializedName("diastolic") val diastolic: Int?,
    @SerializedName("value") val value: Float?,
    @SerializedName("date") val date: Date?,
    @SerializedName("note") val note: String?,
    @SerializedName("modifier") val modifier: Modifier?
) : Serializable {

    /**
     * A missing side becomes empty text, so systolic 120 with no diastolic gives "120/", and both
     * null gives "/".
     */
    val textPressure: String
        get() = "${systolic ?: ""}/${diastolic ?: ""}"

    val textValue: String
        get() = formatValue(type, value)

    companion object {
        @JvmStatic
        fun formatValue(type: HealthBookType?, value: Float?): String {
            // Returns empty text when either argument is null.
            if (value == null || type == null) return ""

            // Clone the DecimalFormat to avoid shared state
            val formatter = type.format.clone() as DecimalFormat

            // Changes here touch only the copy, so type.format keeps its own settings.
            when (type) {
                HealthBookType.GLUCOSE ->
                    formatter.minimumFractionDigits = 0

                HealthBookType.CHOLESTEROL -> {
                    val valueInt = value.toInt()
                    // Fractional values force two digits; 5.5 gives valueInt 5 and 5.5 > 5, while
                    // 5.0 gives zero digits.
                    formatter.minimumFractionDigits = if (value > valueInt) 2 else 0
                }

                HealthBookType.WEIGHT -> {
                    val valueInt = value.toInt()
                    // Same rule as cholesterol but with three digits.
                    formatter.minimumFractionDigits = if (value > valueInt) 3 else 0
                }

                else -> {
                    // Default format (preserve existing minimumFractionDigits)
                }
            }

            return formatter.format(value.toDouble())
        }
    }
}
