// Stand-in for the Google Mobile Ads settings service: listeners and the applied settings.
package adsinternal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.RequestSettings;

import com.google.android.gms.internal.ads.un;

/** The SDK service the settings go to. */
public final class SettingsService {
    private final List<InitListener> listeners = new CopyOnWriteArrayList<>();
    public volatile RequestSettings applied;
    public volatile un adapterProvider;

    public void registerListener(InitListener listener) {
        listeners.add(listener);
    }

    public void registerAdapterProvider(un provider) {
        adapterProvider = provider;
    }

    void notifyInitialized() {
        for (InitListener listener : listeners) {
            listener.onInitialized();
        }
    }
}
