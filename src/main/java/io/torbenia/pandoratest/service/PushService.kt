/*
 * Handles incoming Firebase data messages: each one briefly wakes the device if its screen is off,
 * posts a notification through the app's notifications helper, then raises the stored badge count.
 * The raised count is applied to the launcher icon, and a local "ACTION_CHECK_NOTIFICATIONS"
 * broadcast tells open screens to recheck. The body and type are read from the data payload keys
 * "messageBody" and "type". A non-empty type adds a tap intent that opens SplashActivity carrying
 * that type. Token refreshes are ignored.
 */
package io.torbenia.pandoratest.service

import android.app.PendingIntent
import android.content.Intent
import android.os.PowerManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.ui.activity.SplashActivity

import me.leolin.shortcutbadger.ShortcutBadger

class PushService : FirebaseMessagingService() {
    /**
     * Both wake locks get this timeout in milliseconds, so they release themselves after 3 seconds
     * without an explicit release call.
     */
    private val lockTimeout = 3000L

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        acquireWakeLock()
        sendNotification(type = remoteMessage.type, message = remoteMessage.messageBody)
        invalidateNotificationsCount()
    }

    private val RemoteMessage.messageBody get() = data["messageBody"]

    private val RemoteMessage.type get() = data["type"]

    override fun onNewToken(s: String) {}

    // Wakes the screen and CPU briefly so an incoming push is noticed while the device is idle
    private fun acquireWakeLock() {
        // Any failure while taking the wake locks is only printed, so the notification is still
        // posted afterwards.
        try {
            val powerManager = powerManager
            powerManager?.run {
                // The return leaves only the run block, so no wake lock is taken when the screen
                // is already on.
                if (isInteractive) return
                newWakeLock(PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "lock_${System.currentTimeMillis()}").acquire(lockTimeout)
                newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cpu_lock_${System.currentTimeMillis()}").acquire(lockTimeout)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendNotification(type: String?, message: String?) {
        // A null or empty type passes a null intent, so the notification has no tap action.
        App.getInstance().notificationsHelper.sendDefaultNotification(
            getString(R.string.app_name),
            message,
            type?.let { if (it.isNotEmpty()) buildIntent(type) else null })
    }

    private fun buildIntent(type: String): PendingIntent {
        val intent = Intent(this, SplashActivity::class.java)
        // PendingIntent matching compares the intent action, so a timestamp action gives each
        // notification its own PendingIntent even with request code 0. Without it,
        // FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        intent.action = System.currentTimeMillis().toString()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("type", type)
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or getImmutableFlag())
    }

    private fun invalidateNotificationsCount() {
        val dataStorage = App.getInstance().dataStorage
        // The count is raised before it is applied, so a stored count of 0 shows 1 on the first
        // push.
        dataStorage.badgeCount++
        ShortcutBadger.applyCount(App.getInstance(), dataStorage.badgeCount)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_CHECK_NOTIFICATIONS"))
    }

    private val powerManager: PowerManager?
        get() = getSystemService(POWER_SERVICE) as? PowerManager

    private fun getImmutableFlag() = PendingIntent.FLAG_IMMUTABLE
}
