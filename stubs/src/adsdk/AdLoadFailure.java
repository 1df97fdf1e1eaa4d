// Stand-in for Google Mobile Ads' LoadAdError.
package adsdk;

/** Why an ad did not load. */
public final class AdLoadFailure extends AdFailure {
    public AdLoadFailure(int code, String message) {
        super(code, message);
    }
}
