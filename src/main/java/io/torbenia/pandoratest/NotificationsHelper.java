/*
 * Wraps a Context to post notifications. The constructor registers one default channel, and
 * sendDefaultNotification builds a notification for that channel and posts it under a random id.
 * The channel id string is written in both createChannels and makeDefaultNotification and must
 * stay identical; otherwise built notifications target a channel that was never created. The
 * NotificationManager is fetched lazily and cached for both steps.
 */
package io.torbenia.pandoratest;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class NotificationsHelper extends ContextWrapper {

    /**
     * Stays null until getManager first runs, so read it only through getManager.
     */
    private NotificationManager mManager;
    private final Random mRandom = new Random();

    public NotificationsHelper(Context base) {
        super(base);

        // Runs on every construction. Registering an existing channel id again does not reset
        // sound, vibration or importance settings the user has changed.
        createChannels(base);
    }

    /**
     * Создание канала уведомлений
     */
    private void createChannels(Context context) {

        {   //Канал уведомлений
            NotificationChannel channel;
            CharSequence name = context.getString(R.string.default_channel_name);
            channel = new NotificationChannel("ru.mgfoms.pandora.default", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);
            channel.enableVibration(true);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build();
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);

            getManager().createNotificationChannel(channel);
        }
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public void sendDefaultNotification(String title, String body, PendingIntent pendingIntent) {
        Notification notification = makeDefaultNotification(title, body, pendingIntent);
        // A random id per post means earlier notifications are kept rather than replaced. Only the
        // rare case of two equal random ints makes the newer one replace the older.
        getManager().notify(mRandom.nextInt(), notification);
    }

    protected Notification makeDefaultNotification(String title, String body, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ru.mgfoms.pandora.default");
        builder
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setSmallIcon(R.drawable.ic_logo_mini)
                .setColor(ContextCompat.getColor(App.getInstance(), R.color.colorAccent))
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setShowWhen(true)
                .setGroup("MGFOMS")
                .setGroupSummary(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        if (pendingIntent != null)
            builder.setContentIntent(pendingIntent);
        return builder.build();
    }

}
