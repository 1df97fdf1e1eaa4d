package errorproviders;

import app.reporters.Listener;

/**
 * The Crashlytics backend of CrashReporter.
 */
public final class DefaultErrorProvider implements Listener {
}
