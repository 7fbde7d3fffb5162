package io.torbenia.pandoratest.model.notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationsCount(@SerializedName(value = "counts")val counts: List<NotificationCount>?): Serializable {
    // Built when read: Gson fills counts without running the constructor or initialisers.
    val map: HashMap<ScreenType, Int>
        get() = HashMap<ScreenType, Int>().also { map ->
            // If counts is null, map stays empty. If a screen repeats, its last count wins.
            counts?.forEach {
                map[it.screen] = it.count
            }
        }
}
