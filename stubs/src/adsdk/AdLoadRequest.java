// Stand-in for Google Mobile Ads' AdRequest.
package adsdk;

/** One ad request. */
public final class AdLoadRequest {
    public final AdRequestOptions options;

    public AdLoadRequest(AdRequestOptions options) {
        this.options = options;
    }
}
