/*
 * Holds at most one app-open ad with its load time and starts loads through qd_2.a, with an
 * AppOpenLoadCallback that records the result. isLoading blocks overlapping requests and is reset
 * by that callback. AppOpenAdCallback clears appOpenAd after a dismissal or a failed show, which
 * lets the next loadAd request a new ad.
 */
package ads.consent;

import android.content.Context;

import adsdk.AdLoadRequest;
import adsdk.AdRequestOptions;

import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.sf0;
import com.calrofen.interurbanos.R;

import java.util.Date;

public final class AppOpenAdManager {
    public String adUnitId;
    public qd_2 appOpenAd;
    public boolean isLoading;
    public long loadTime;
    public final AdsManager outer;

    public AppOpenAdManager(AdsManager adsManager, Context context) {
        this.outer = adsManager;
        this.adUnitId = "";
        this.appOpenAd = null;
        this.isLoading = false;
        this.loadTime = 0L;
        // The empty string holds only until the resource lookup on the next line replaces it.
        this.adUnitId = context.getString(R.string.news_app_open_ad_unit_id);
    }

    public final void loadAd(Context context, sf0 listener) {
        // a loaded ad is reused for four hours
        if (this.isLoading || (appOpenAd != null && new Date().getTime() - loadTime < 14400000L)) {
            // A listener, if given, is notified with no failure, meaning no new request was made.
            if (listener != null) {
                listener.n0(null);
            }
            return;
        }
        // Set before the request is sent, so a second call during the load takes the early return
        // above.
        isLoading = true;
        outer.getClass();

        AdRequestOptions options = new AdRequestOptions(5);
        AdLoadRequest request = new AdLoadRequest(options);
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this, listener);
        qd_2.a(context, adUnitId, request, appOpenLoadCallback);
    }
}
