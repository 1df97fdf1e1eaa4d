// Stand-in for the Google Mobile Ads holder of the handle AdsManager reads.
package com.google.android.gms.internal.ads;

/** Holds the SDK handle. */
public final class pu {
    public static final ky0 b = new ky0();

    private pu() {
    }
}
