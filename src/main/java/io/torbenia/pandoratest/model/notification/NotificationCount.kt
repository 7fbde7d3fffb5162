/*
 * Pairs one screen with an integer count, read from the serialized keys "screen" and "count".
 */
package io.torbenia.pandoratest.model.notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationCount(
        @SerializedName(value = "screen") val screen: ScreenType,
        @SerializedName(value = "count") val count: Int): Serializable {
}
