package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.collection.ArrayMap;

import analytics.AnalyticsEvent;

/**
 * One notification kind. Subclasses decide the channel, tap intent, analytics event and whether it
 * may be shown.
 */
public abstract class NotificationSpec {
    public final Context context;
    public final String channelId;
    public final String channelName;

    public boolean adsEnabled = true;
    public int importance;
    public String label;

    public NotificationSpec(Context context, String channelId, String channelName, ArrayMap<String, String> data) {
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        // adsEnabled stays true when the payload has no ads key. Any other value than "true"
        // (ignoring case), or a null value, turns it off.
        if (data.containsKey("ads")) {
            this.adsEnabled = Boolean.parseBoolean((String) data.getOrDefault("ads", null));
        }
    }

    public abstract AnalyticsEvent getAnalyticsEvent();

    public abstract String getType();

    public abstract NotificationChannel createChannel();

    public abstract int getImportance();

    public abstract PendingIntent createPendingIntent(Context context);

    public abstract void onShown();

    public abstract boolean isEnabled();
}
