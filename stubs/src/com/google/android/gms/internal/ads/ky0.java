// Stand-in for a Google Mobile Ads handle that AdsManager reads and leaves unused.
package com.google.android.gms.internal.ads;

/** An SDK handle. */
public final class ky0 {
}
