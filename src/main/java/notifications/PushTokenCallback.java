package notifications;

import app.cards.DeviceIdentity;
import app.net.adapter.ApiCall;
import app.net.adapter.ApiCallback;
import app.net.adapter.ApiResponse;

/**
 * Caches the push token only after the server accepts it. A failed call leaves the cache
 * unchanged.
 */
public final class PushTokenCallback implements ApiCallback {
    public final DeviceIdentity store;
    public final String token;

    public PushTokenCallback(DeviceIdentity store, String token) {
        this.store = store;
        this.token = token;
    }

    @Override
    public void onSuccess(ApiCall call, ApiResponse response) {
        // A response with a non-2xx status is not cached either.
        if (response.raw.isSuccessful()) {
            this.store.cache.putString(this.token, "PREFERENCES_KEY_GCM_TOKEN");
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
    }
}
