// Stand-in for the Crashlytics task that stores a changed user id (kind 1).
package s5;

import app.listeners.e4_2;

/** Stores the user id if it was marked as changed. */
public final class g_2 implements Runnable {
    private final int kind;
    private final e4_2 metadata;

    public g_2(int kind, e4_2 metadata) {
        this.kind = kind;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        String userId;
        synchronized (metadata.H) {
            if (!metadata.H.isMarked()) {
                return;
            }
            userId = metadata.H.getReference();
            metadata.H.set(userId, false);
        }
        metadata.storedUserId = userId;
    }
}
