// Stand-in for two Google Mobile Ads switches about where the SDK starts; both are off.
package com.google.android.gms.internal.ads;

/** A boolean switch. */
public final class di_2 {
    public static final di_2 a = new di_2(false);
    public static final di_2 b = new di_2(false);
    private final boolean value;

    private di_2(boolean value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
