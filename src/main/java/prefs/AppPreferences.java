package prefs;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The app's settings kept in the "userSettings" preferences, and the night-mode check the screens
 * colour themselves by.
 */
public final class AppPreferences {

    private AppPreferences() {
    }

    /** Stores the version of the stops database installed in filesDir (0 when there is none). */
    public static void setStopsDatabaseVersion(Context context, int version) {
        context.getSharedPreferences("userSettings", 0).edit().putInt("stopsDatabaseVersion", version).apply();
    }

    /** Whether the user accepted the privacy policy on the start screen's privacy overlay. */
    public static boolean isPrivacyAccepted(Context context) {
        return context.getSharedPreferences("userSettings", 0).getBoolean("privacy_accepted", false);
    }

    public static void setPrivacyAccepted(Context context) {
        context.getSharedPreferences("userSettings", 0).edit().putBoolean("privacy_accepted", true).apply();
    }

    /** Records that the service-map favourite hint was shown. */
    public static void markFavoriteHighlighted(Context context) {
        context.getSharedPreferences("userSettings", 0).edit().putBoolean("service_map_favorite_highlited", true).apply();
    }

    /** Whether the context shows the night (dark) theme. */
    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
