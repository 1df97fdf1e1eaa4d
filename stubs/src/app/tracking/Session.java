// Stand-in for the Crashlytics session controller: the log lines and non-fatal reports of this run.
package app.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.Dispatcher;

/** What this run has recorded. */
public final class Session {
    public final Dispatcher worker = new Dispatcher();
    public final List<String> log = new CopyOnWriteArrayList<>();
    public final List<Throwable> nonFatals = new CopyOnWriteArrayList<>();
}
