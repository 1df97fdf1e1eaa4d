// Stand-in for the Google Mobile Ads flag registry: the background-start flag (off) and its setup call.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** SDK flags. */
public final class bh_2 {
    public static final wg_2 J9 = new wg_2("gad:init_on_bg_thread", Boolean.FALSE);

    private bh_2() {
    }

    public static void a(Context context) {
    }
}
