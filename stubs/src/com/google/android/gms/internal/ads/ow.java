// Stand-in for a Crashlytics non-fatal report: records the throwable in the session when run.
package com.google.android.gms.internal.ads;

import app.tracking.Session;

/** One non-fatal report. */
public final class ow implements Runnable {
    private final Session session;
    private final long timestamp;
    private final Throwable throwable;
    private final Thread thread;

    public ow(Session session, long timestamp, Throwable throwable, Thread thread) {
        this.session = session;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        session.nonFatals.add(throwable);
    }
}
