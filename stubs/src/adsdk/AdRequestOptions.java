// Stand-in for Google Mobile Ads' AdRequest.Builder.
package adsdk;

/** Options of an ad request. */
public final class AdRequestOptions {
    public final int kind;

    public AdRequestOptions(int kind) {
        this.kind = kind;
    }
}
