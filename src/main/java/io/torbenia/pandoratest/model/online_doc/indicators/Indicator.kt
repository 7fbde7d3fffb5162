/*
 * Gson-mapped, Serializable record pairing one HealthBookType with its HealthBookItem list and an
 * overdue flag, read from the "type", "values" and "overdue" keys.
 */
package io.torbenia.pandoratest.model.online_doc.indicators

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import java.io.Serializable

data class Indicator(
    @SerializedName("type")
    val type: HealthBookType,

    @SerializedName("values")
    val values: List<HealthBookItem>,

    @SerializedName("overdue")
    val overdue: Boolean
): Serializable
