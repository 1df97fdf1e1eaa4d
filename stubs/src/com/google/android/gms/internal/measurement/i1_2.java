// Stand-in for the Firebase Analytics measurement client: keeps the user id, user properties and events in memory.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Measurement state of this process. */
public final class i1_2 {
    public volatile String userId;
    public final Map<String, String> userProperties = new ConcurrentHashMap<>();
    public final List<Bundle> events = new CopyOnWriteArrayList<>();

    /** Runs one measurement task. */
    public void f(Runnable task) {
        task.run();
    }
}
