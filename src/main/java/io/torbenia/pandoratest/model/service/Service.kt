/*
 * Service record parsed by Gson through @SerializedName keys; the getters below turn nullable cost
 * and type name into non-null values.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.Type

import java.io.Serializable
import java.util.Date

data class Service(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("cost")
    val cost: Float? = null,

    @SerializedName("startDate")
    val startDate: Date? = null,

    @SerializedName("endDate")
    val endDate: Date? = null,

    @SerializedName("type")
    val type: Type? = null,

    @SerializedName("kind")
    val kind: String? = null,

    @SerializedName("condition")
    val condition: String? = null
) : Serializable {

    /**
     * A missing cost reads as 0.0f, which cannot be told apart from a real zero cost.
     */
    val costNotNull: Float
        get() = cost ?: 0.toFloat()

    /**
     * Empty string when type or its name is null.
     */
    val typeName: String
        get() = if (type != null) {
            type.name ?: ""
        } else {
            ""
        }

    companion object {
        /**
         * Null-tolerant version of typeName for callers holding a Service?; gives "" for a null
         * service too.
         */
        fun getTypeName(service: Service?): String {
            return if (service != null) {
                if (service.type != null) {
                    service.type.name ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        }
    }
}
