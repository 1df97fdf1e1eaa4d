/*
 * Copies frame counts from FrameStats onto a performance trace as metrics, and logs a debug line
 * with the same counts through the shared PerformanceLogger.
 */
package performance;

import app.frames.FrameStats;
import app.performance.PerformanceLogger;
import com.google.firebase.perf.metrics.Trace;

public abstract class ScreenTraceLogger {
    public static final PerformanceLogger logger;

    static {
        PerformanceLogger performanceLogger = PerformanceLogger.getInstance();
        logger = performanceLogger;
    }

    public static void logScreenTrace(Trace trace, FrameStats frameStats) {
        int i = frameStats.total;
        // Each metric is added only when its count is above zero, so zero counts are left off the
        // trace.
        if (i > 0) {
            trace.putMetric("_fr_tot", i);
        }
        int i2 = frameStats.slow;
        if (i2 > 0) {
            trace.putMetric("_fr_slo", i2);
        }
        int i3 = frameStats.frozen;
        if (i3 > 0) {
            trace.putMetric("_fr_fzn", i3);
        }
        // The log line shows all three counts, zeros included. For example, total 120, slow 3 and
        // frozen 0 give " _fr_tot:120 _fr_slo:3 _fr_fzn:0".
        StringBuilder sb = new StringBuilder("Screen trace: ");
        sb.append(trace.E);
        sb.append(" _fr_tot:");
        sb.append(frameStats.total);
        sb.append(" _fr_slo:");
        sb.append(i2);
        sb.append(" _fr_fzn:");
        sb.append(i3);
        logger.debug(sb.toString());
    }
}
