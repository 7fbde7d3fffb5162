/*
 * Holds a service kind's code and name, read from JSON by Gson. getName gives an empty string when
 * the kind or its name is null.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceKind(@SerializedName("code") val code: String? = null,
                       @SerializedName("name") val name: String? = null) : Serializable {
    companion object {
        fun getName(kind: ServiceKind?): String {
            return kind?.name ?: ""
        }
    }
}
