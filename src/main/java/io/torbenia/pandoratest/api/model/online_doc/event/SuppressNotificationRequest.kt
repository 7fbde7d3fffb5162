/*
 * Gson request body that carries a single numeric id under the JSON key "id".
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

data class SuppressNotificationRequest(
    @SerializedName("id")
    val id: Int
)
