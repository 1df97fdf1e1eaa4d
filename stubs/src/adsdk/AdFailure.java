// Stand-in for Google Mobile Ads' AdError: a code and a message.
package adsdk;

/** Why an ad failed. */
public class AdFailure {
    public final int code;
    public final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
