package app.settings;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether a promo banner shows. Type 0, the card update warning, shows until it is dismissed; any
 * other type, the notification permission prompt, shows while notifications are off and it has not
 * been dismissed.
 */
public final class PromoBannerPolicy {
    public final Context context;
    public final int type;

    public PromoBannerPolicy(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public boolean isAvailable() {
        if (type == 0) {
            return context.getSharedPreferences("userSettings", 0).getBoolean("card_update_warning", true);
        }
        return context.getSharedPreferences("userSettings", 0).getBoolean("notification_permission_warning", true)
                && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
