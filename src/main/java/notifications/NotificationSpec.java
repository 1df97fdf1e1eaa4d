/*
 * Base for push notification kinds: it keeps the context, title and text, reads the optional "ads"
 * flag from the message data, and declares the hooks each subclass fills. The hooks cover the
 * analytics event, channel, id, tap intent, on-shown action and enabled check.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.collection.ArrayMap;

import analytics.AnalyticsEvent;

public abstract class NotificationSpec {
    public final Context context;
    public final String title;
    public final String text;

    /**
     * Defaults to true, so ads stay on when the message has no "ads" entry.
     */
    public boolean adsEnabled = true;
    public int largeIcon;
    public String imageUrl;

    public NotificationSpec(Context context, String title, String text, ArrayMap<String, String> data) {
        this.context = context;
        this.title = title;
        this.text = text;
        // data must not be null. Boolean.parseBoolean yields true only for "true" in any letter
        // case, so "false", "1" or a null value all switch ads off.
        if (data.containsKey("ads")) {
            this.adsEnabled = Boolean.parseBoolean((String) data.getOrDefault("ads", null));
        }
    }

    public abstract AnalyticsEvent getAnalyticsEvent();

    public abstract String getType();

    public abstract NotificationChannel createChannel();

    public abstract int getNotificationId();

    public abstract PendingIntent createPendingIntent(Context context);

    public abstract void onShown();

    public abstract boolean isEnabled();
}
