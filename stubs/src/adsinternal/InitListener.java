// Stand-in for the Google Mobile Ads initialisation listener.
package adsinternal;

/** Told when the SDK has started. */
public final class InitListener {
    private final MobileAdsSettings settings;
    public volatile boolean done;

    public InitListener(MobileAdsSettings settings) {
        this.settings = settings;
    }

    void onInitialized() {
        done = true;
    }
}
