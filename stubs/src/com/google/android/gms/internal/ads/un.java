// Stand-in for the Google Mobile Ads mediation adapter provider (there are no adapters).
package com.google.android.gms.internal.ads;

/** Provides no adapters. */
public final class un {
}
