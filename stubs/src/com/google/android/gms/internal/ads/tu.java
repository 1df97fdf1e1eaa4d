// Stand-in for the Google Mobile Ads logger: writes to the Android log under "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

/** SDK logging. */
public final class tu {
    private tu() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
