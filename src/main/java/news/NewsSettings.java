package news;

import android.content.SharedPreferences;

/**
 * The news notification switch as it stood when the settings screen was created, so that leaving
 * the screen can tell whether the user changed it.
 */
public final class NewsSettings {
    public final boolean newsNotificationActive;

    public NewsSettings(SharedPreferences preferences) {
        this.newsNotificationActive = preferences.getBoolean("NEWS_NOTIFICATION_ATIVE", true);
    }
}
