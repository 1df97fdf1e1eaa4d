// Stand-in for a Crashlytics log write: appends one timed line to the session log.
package app.tracking;

/** Writes one log line when run. */
public final class LogEvent implements Runnable {
    private final Session session;
    private final long elapsed;
    private final String message;

    public LogEvent(Session session, long elapsed, String message) {
        this.session = session;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        session.log.add(elapsed + " " + message);
    }
}
