package network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channels of push messages: one per notification type, its id the type the
 * notification is built for ("card", "news"), with lights, vibration and full content on the lock
 * screen.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static NotificationChannel createCardChannel(String name) {
        return new NotificationChannel("card", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createNewsChannel(String name) {
        return new NotificationChannel("news", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void applyLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
