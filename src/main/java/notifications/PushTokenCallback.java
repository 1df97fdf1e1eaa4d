/*
 * Handles the reply to a push token upload. On a successful HTTP response, token is saved in the
 * store's cache under PREFERENCES_KEY_GCM_TOKEN. Error responses and network failures leave the
 * cached value unchanged.
 */
package notifications;

import app.cards.DeviceIdentity;

import com.calrofen.interurbanos.data.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushTokenCallback implements Callback<User> {
    public final DeviceIdentity store;
    public final String token;

    public PushTokenCallback(DeviceIdentity store, String token) {
        this.store = store;
        this.token = token;
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        // isSuccessful holds only for status codes from 200 to 299.
        if (response.raw().isSuccessful()) {
            this.store.cache.writeValue(this.token, "PREFERENCES_KEY_GCM_TOKEN");
        }
    }

    @Override
    public void onFailure(Call<User> call, Throwable throwable) {
    }
}
