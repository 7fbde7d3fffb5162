/*
 * Gson-mapped, Serializable notification whose kind and type stay raw nullable strings; the enum
 * lookup functions convert them and return null for unknown text.
 */
package io.torbenia.pandoratest.model.online_doc.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Notification (

    @SerializedName("id")
    val id: Int,

    @SerializedName("text")
    val text: String?,

    /**
     * [NotificationKind]
     */
    @SerializedName("kind")
    val kind: String?,

    /**
     * [NotificationType]
     */
    @SerializedName("type")
    val type: String?

): Serializable
