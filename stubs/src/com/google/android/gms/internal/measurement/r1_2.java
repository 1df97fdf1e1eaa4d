// Stand-in for the measurement task that logs an event: stores the name (key "event_name") with its parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Logs one event when run. */
public final class r1_2 implements Runnable {
    private final i1_2 client;
    private final String name;
    private final Bundle params;

    public r1_2(i1_2 client, String origin, String name, Bundle params, boolean fromActivity) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event_name", name);
        client.events.add(event);
    }
}
