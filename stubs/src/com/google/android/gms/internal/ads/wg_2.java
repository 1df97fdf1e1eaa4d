// Stand-in for a Google Mobile Ads flag: a name and its default value.
package com.google.android.gms.internal.ads;

/** One SDK flag. */
public final class wg_2 {
    public final String name;
    public final Object defaultValue;

    public wg_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
