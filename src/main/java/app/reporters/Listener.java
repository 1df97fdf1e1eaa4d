package app.reporters;

/**
 * A crash reporting backend; CrashReporter sends each log line and non-fatal once per listener.
 */
public interface Listener {
}
