// Stand-in for Firebase Performance's URL connection wrapper: no traces are sent, the connection is handed back as it is.
package com.google.firebase.perf.network;

/** Instruments URL connections for network traces. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
