// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package adsdk;

/** Events of a full-screen ad. */
public abstract class ScreenContentCallback {
    public ScreenContentCallback(int kind) {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure error) {
    }

    public void onAdShown() {
    }
}
