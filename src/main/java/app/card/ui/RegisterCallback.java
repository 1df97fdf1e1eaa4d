/*
 * Handles the server's reply to the device registration started by CardRepository.registerDevice.
 * On an HTTP success it stores the push token in the device identity cache, logs the event and
 * asks the fragment held by the error handler to save the pending card; any other outcome goes to
 * the handler's onRegisterError.
 */
package app.card.ui;

import app.reporting.CrashReporter;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterCallback implements retrofit2.Callback {
    public final RegistrationErrorHandler callback;
    public final CardRepository manager;
    public final String token;

    public RegisterCallback(RegistrationErrorHandler callback, CardRepository manager, String token) {
        this.callback = callback;
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");


        RegistrationErrorHandler callback = this.callback;
        // With no handler there is nowhere to report, and the token is not saved either.
        if (callback != null) {

            // The token is persisted only when the response is successful. After that, the pending
            // card is saved through the fragment.
            if (response.isSuccessful()) {
                manager.userCache.cache.writeValue(this.token, "PREFERENCES_KEY_GCM_TOKEN");
                CrashReporter.logEvent("AddCardFragment", "User registered");
                callback.fragment.saveNewCard(callback.userName,
                        callback.response);
            } else {
                callback.onRegisterError(null);
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        RegistrationErrorHandler callback = this.callback;
        if (callback != null) {
            // Network or conversion failures pass the throwable on, unlike the
            // unsuccessful-response path, which passes null.
            callback.onRegisterError(t);
        }
    }
}
