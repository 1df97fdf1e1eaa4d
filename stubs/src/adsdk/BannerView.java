// Stand-in for Google Mobile Ads' AdView under the name AdsManager builds it by (f8.j_2 does the work).
package adsdk;

import android.content.Context;

/** A banner placeholder. */
public final class BannerView extends f8.j_2 {
    public BannerView(Context context) {
        super(context);
    }
}
