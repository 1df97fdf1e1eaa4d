package p;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.consent.AdsManager;
import app.reporting.CrashReporter;
import app.state.TaggedHolder;
import callbacks.ConsentCallback;

/**
 * Runs Crashlytics' background writes, and is the consent callback of an activity's ad load:
 * once consent is settled, and unless the ads have started already, it asks for consent again where
 * it is still required, or starts the ads and loads the banner.
 */
public final class a_2 implements ConsentCallback {
    public AdsManager E;
    public TaggedHolder B;
    public Activity C;
    public FrameLayout D;

    /** Runs a background write. */
    public void i(Runnable task) {
        task.run();
    }

    @Override
    public void onConsentReady() {
        if (!E.consentManager.consentInformation.a() || E.initialized.get()) {
            return;
        }
        if (E.consentManager.isConsentRequired()) {
            B.showConsentDialog();
            return;
        }
        E.initialize(C);
        AdsManager.loadBanner(C, D);
    }

    @Override
    public void onConsentError(int code, String message) {
        CrashReporter.logEvent("AdManager", "Consent failed " + code + ": " + message);
    }
}
