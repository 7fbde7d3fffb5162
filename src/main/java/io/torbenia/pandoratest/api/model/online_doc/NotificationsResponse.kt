/*
 * Gson reads the notifications key of a response body into a list of Notification objects.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.online_doc.notification.Notification

data class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<Notification>
)
