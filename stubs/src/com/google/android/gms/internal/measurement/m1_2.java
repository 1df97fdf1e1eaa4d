// Stand-in for the measurement task that sets the analytics user id.
package com.google.android.gms.internal.measurement;

/** Sets the user id when run. */
public final class m1_2 implements Runnable {
    private final i1_2 client;
    private final String userId;
    private final int kind;

    public m1_2(i1_2 client, String userId, int kind) {
        this.client = client;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
