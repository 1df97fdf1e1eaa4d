/*
 * Reacts to full-screen events of a shown app-open ad. Dismissal and show failure both clear the
 * manager's stored ad, run the caller's action and start loading a replacement with no listener. A
 * successful show only logs and runs the action, so the stored ad stays in place until it is
 * dismissed.
 */
package ads.consent;

import app.reporting.CrashReporter;

import app.ui.ActivityActionListener;

import android.app.Activity;

import adsdk.AdFailure;
import adsdk.ScreenContentCallback;

import callbacks.Callback;

public final class AppOpenAdCallback extends ScreenContentCallback {
    public final AppOpenAdManager manager;
    public final Callback callback;
    public final Activity activity;

    public AppOpenAdCallback(Activity activity, Callback callback, AppOpenAdManager appOpenAdManager) {
        super(0);
        this.manager = appOpenAdManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        CrashReporter.logEvent("AppOpenAdManager", "Ad dismissed fullscreen content.");
        // Clearing the ad first matters because loadAd returns early while a fresh ad is still
        // stored.
        manager.appOpenAd = null;
        ((ActivityActionListener) callback).runAction();
        AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.loadAd(activity, null);
    }

    @Override
    public final void onAdFailedToShow(AdFailure error) {
        CrashReporter.logEvent("AppOpenAdManager", error.message);
        manager.appOpenAd = null;
        ((ActivityActionListener) callback).runAction();
        AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.loadAd(activity, null);
    }

    @Override
    public final void onAdShown() {
        CrashReporter.logEvent("AppOpenAdManager", "Ad showed fullscreen content.");
        ((ActivityActionListener) callback).runAction();
    }
}
