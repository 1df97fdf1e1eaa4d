/*
 * Receives the outcome of an app-open ad load, updates the owning AppOpenAdManager and then
 * forwards the same outcome to the optional listener.
 */
package ads.consent;

import adload.LoadCallback;

import adsdk.AdLoadFailure;

import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.sf0;

import java.util.Date;

public final class AppOpenLoadCallback extends LoadCallback {
    public final AppOpenAdManager owner;
    public final LoadCallback delegate;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager, sf0 listener) {
        this.owner = appOpenAdManager;
        this.delegate = listener;
    }

    @Override
    public final void n0(AdLoadFailure error) {
        owner.isLoading = false;
        LoadCallback listener = delegate;
        if (listener != null) {
            listener.n0(error);
        }
    }

    @Override
    public final void o0(Object obj) {
        qd_2 ad = (qd_2) obj;
        owner.appOpenAd = ad;
        owner.isLoading = false;
        // This timestamp is what loadAd compares against its four-hour reuse window.
        owner.loadTime = new Date().getTime();
        LoadCallback listener = delegate;
        if (listener != null) {
            listener.o0(ad);
        }
    }
}
