// Stand-in for FirebaseAnalytics: the one measurement client of the process.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.i1_2;

/** Entry point to analytics. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final i1_2 a = new i1_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
