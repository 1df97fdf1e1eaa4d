// Stand-in for Google Mobile Ads' AdLoadCallback: n0 is the failure, o0 the loaded ad.
package adload;

import adsdk.AdLoadFailure;

/** Outcome of an ad load. */
public abstract class LoadCallback {
    public void n0(AdLoadFailure error) {
    }

    public void o0(Object ad) {
    }
}
