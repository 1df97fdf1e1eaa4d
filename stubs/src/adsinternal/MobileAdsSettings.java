// Stand-in for the Google Mobile Ads SDK state: started once, with the request settings it was given.
package adsinternal;

import android.content.Context;
import android.os.RemoteException;

import java.util.Collections;

import adsdk.RequestSettings;

/** The SDK's process-wide state. */
public final class MobileAdsSettings {
    private static final MobileAdsSettings INSTANCE = new MobileAdsSettings();
    public final Object stateLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Object settingsService;
    public Object requestSettings = new RequestSettings(-1, -1, Collections.<String>emptyList());

    public static MobileAdsSettings getInstance() {
        return INSTANCE;
    }

    public void connect(Context context) throws RemoteException {
        if (settingsService == null) {
            settingsService = new SettingsService();
        }
    }

    public void applyRequestSettings(RequestSettings settings) {
        ((SettingsService) settingsService).applied = settings;
    }

    public void initializeNow(Context context) {
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
        }
        ((SettingsService) settingsService).notifyInitialized();
    }
}
