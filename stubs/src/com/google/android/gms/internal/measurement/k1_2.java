// Stand-in for the measurement task that sets a user property.
package com.google.android.gms.internal.measurement;

/** Sets one user property when run. */
public final class k1_2 implements Runnable {
    private final i1_2 client;
    private final String name;
    private final String value;

    public k1_2(i1_2 client, String origin, String name, String value, boolean fromActivity) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        if (value == null) {
            client.userProperties.remove(name);
        } else {
            client.userProperties.put(name, value);
        }
    }
}
