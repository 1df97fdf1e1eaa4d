// Stand-in for Google Mobile Ads' AppOpenAd: loads with no server (a blank ad) and "shows" by reporting shown, then dismissed; callbacks come later on the main thread, as the SDK's do.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.LoadCallback;
import adsdk.AdLoadFailure;
import adsdk.AdLoadRequest;
import adsdk.ScreenContentCallback;

/** One app-open ad. */
public final class qd_2 {
    public final Listeners b = new Listeners();
    public final String adUnitId;

    private qd_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load: an empty ad unit id fails, any other loads. */
    public static void a(Context context, String adUnitId, AdLoadRequest request, LoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> callback.n0(new AdLoadFailure(1, "Invalid ad unit id.")));
            return;
        }
        main.post(() -> callback.o0(new qd_2(adUnitId)));
    }

    /** show: there is nothing to display, so the ad is shown and then closed. */
    public void b(Activity activity) {
        ScreenContentCallback callback = b.B;
        if (callback != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(callback::onAdShown);
            main.post(callback::onAdDismissed);
        }
    }

    /** The ad's listeners. */
    public static final class Listeners {
        public ScreenContentCallback B;
    }
}
