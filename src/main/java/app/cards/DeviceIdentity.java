/*
 * Provides a per-install device id and a stored push token from a private preferences file, and
 * reads the platform Android id once at construction. The device id is a random UUID that is
 * created on first request and then stored through PreferencesCache.
 */
package app.cards;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentity {
    public final String androidId;
    public final PreferencesCache cache;

    public DeviceIdentity(Context context) {
        this.cache = new PreferencesCache(context, "com.calrofen.interurbanos.madrid.USER_PREFERENCES_FILE");
        this.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Synchronized so that concurrent calls on one instance cannot each create and store a
     * different UUID. An empty stored value is treated like a missing one and replaced.
     */
    public final synchronized String getDeviceId() {
        String cached = this.cache.readString("PREFERENCES_KEY_DEVICE_ID");
        if (cached == null || cached.isEmpty()) {
            cached = UUID.randomUUID().toString();
            this.cache.writeValue(cached, "PREFERENCES_KEY_DEVICE_ID");
        }
        return cached;
    }

    public final String getGcmToken() {
        return this.cache.readString("PREFERENCES_KEY_GCM_TOKEN");
    }
}
