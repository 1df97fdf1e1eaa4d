package consentflow;

import android.app.Activity;

import ads.consent.ConsentResultCallback;
import ads.consent.GdprConsentManager;
import callbacks.ConsentCallback;
import consentsdk.InfoUpdateListener;

/**
 * After a consent info update, shows the consent form where one is required (when asked to), and
 * then tells the callback.
 */
public final class ConsentUpdateListener implements InfoUpdateListener {
    public final GdprConsentManager manager;
    public final boolean showPopup;
    public final Activity activity;
    public final ConsentCallback callback;

    public ConsentUpdateListener(GdprConsentManager manager, boolean showPopup, Activity activity, ConsentCallback callback) {
        this.manager = manager;
        this.showPopup = showPopup;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdated() {
        if (showPopup) {
            manager.consentInformation.showFormIfRequired(activity, new ConsentResultCallback(1, callback));
        } else {
            callback.onConsentReady();
        }
    }
}
