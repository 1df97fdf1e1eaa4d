// Stand-in for the Maps SDK's MapsInitializer: the in-memory map needs no set-up, so initialising succeeds at once.
package com.google.android.gms.maps;

import android.content.Context;

/** Prepares the maps SDK. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** 0 is ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
