// Stand-in for the Crashlytics user metadata: the user id, marked until it is stored, and the worker that stores it.
package app.listeners;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** User id of crash reports. */
public final class e4_2 {
    public final AtomicMarkableReference<String> H = new AtomicMarkableReference<>(null, false);
    public Object C;
    public volatile String storedUserId;
    public final int kind;

    public e4_2(int kind) {
        this.kind = kind;
    }
}
