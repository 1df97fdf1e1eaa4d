// Stand-in for Firebase Crashlytics: keeps custom keys, log lines and non-fatal reports in memory.
package app.crash;

import app.tracking.Tracker;

/** The single Crashlytics instance. */
public final class Core {
    private static final Core INSTANCE = new Core();
    public final Tracker tracker = new Tracker();

    private Core() {
    }

    public static Core getInstance() {
        return INSTANCE;
    }
}
