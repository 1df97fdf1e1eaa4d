/*
 * Fallback for messages of no known kind: isEnabled returns false, onShown does nothing, the id is
 * 0, and the event, channel and pending intent are all null.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.collection.ArrayMap;

import analytics.AnalyticsEvent;

public final class UnsupportedNotification extends NotificationSpec {

    @Override
    public AnalyticsEvent getAnalyticsEvent() {
        return null;
    }

    @Override
    public String getType() {
        return "unsupported";
    }

    @Override
    public NotificationChannel createChannel() {
        return null;
    }

    @Override
    public int getNotificationId() {
        return 0;
    }

    @Override
    public PendingIntent createPendingIntent(Context context) {
        return null;
    }

    @Override
    public void onShown() {

    }

    @Override
    public boolean isEnabled() {
        // Reports this kind as disabled; besides the "unsupported" type, every other hook here
        // returns null, 0 or does nothing.
        return false;
    }

    public UnsupportedNotification(Context context, String title, String text, ArrayMap<String, String> data) {
        super(context, title, text, data);
    }
}
