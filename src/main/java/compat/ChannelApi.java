package compat;

import android.os.Build;

/**
 * Guard of the notification channel calls, which exist from Android 8.0 (API 26) on.
 */
public final class ChannelApi {
    private ChannelApi() {
    }

    public static void check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Notification channels need API 26");
        }
    }
}
