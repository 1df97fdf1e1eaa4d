/*
 * A process-wide logger that writes to the Android log under one tag, and only while enabled is
 * true. enabled starts false, so all output stays suppressed until it is switched on. The single
 * instance is created lazily with double-checked locking. Formatting uses Locale.ENGLISH, so
 * digits and separators do not change with the device locale.
 */
package app.performance;

import android.util.Log;

import java.util.Locale;

public final class PerformanceLogger {

    /**
     * volatile is needed so that the unlocked first check in getInstance never sees a partly built
     * object.
     */
    public static volatile PerformanceLogger instance;

    public boolean enabled = false;
    public final PerformanceLogSink logger;

    public PerformanceLogger() {
        PerformanceLogSink sink;
        // Locking on the sink class creates the sink at most once, and every logger shares that
        // one sink.
        synchronized (PerformanceLogSink.class) {
            if (PerformanceLogSink.instance == null) {
                PerformanceLogSink.instance = new PerformanceLogSink(0);
            }
            sink = PerformanceLogSink.instance;
        }
        logger = sink;
    }

    public static PerformanceLogger getInstance() {
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Formatting happens only when enabled, so disabled calls skip String.format, and a bad format
     * string throws only while enabled.
     */
    public final void warnFormatted(String fmt, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
        }
    }

    public final void warn(String msg) {
        if (enabled) {
            Log.w("FirebasePerformance", msg);
        }
    }

    public final void errorFormatted(String fmt, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
        }
    }

    public final void debugFormatted(String fmt, Object... args) {
        if (enabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
        }
    }

    public final void debug(String msg) {
        if (enabled) {
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void infoFormatted(String fmt, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, fmt, args));
        }
    }
}
