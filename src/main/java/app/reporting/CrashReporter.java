/*
 * Forwards log lines and non-fatal errors to the crash tracker held by the Core singleton. Both
 * methods repeat their work once per entry in the static listener list, so with an empty list
 * nothing is recorded. No work is done inline: each event is handed to the tracker session's
 * worker.
 */
package app.reporting;

import app.crash.Core;

import app.dispatch.Dispatcher;

import app.reporters.Listener;

import app.tasks.ReportTask;

import app.tracking.LogEvent;
import app.tracking.Session;
import app.tracking.Tracker;

import com.google.android.gms.internal.ads.ow;

import java.util.ArrayList;
import java.util.Map;

public abstract class CrashReporter {

    /**
     * These methods never read a listener itself; only the number of entries decides how often
     * each event is submitted.
     */
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    public static void logEvent(String tag, String msg) {
        for (Listener listener : listeners) {
            Core core = Core.getInstance();
            // The message is built as tag:msg, for example NewsListFragment:News Received.
            String message = tag + ":" + msg;
            Tracker tracker = core.tracker;
            // Log entries carry the time elapsed since the tracker started
            long elapsed = System.currentTimeMillis() - tracker.startTime;
            Session session = tracker.session;
            LogEvent event = new LogEvent(session, elapsed, message);
            session.worker.submit(event);
        }
    }

    public static void recordNonFatal(ReportException e) {
        for (Listener listener : listeners) {
            Core core = Core.getInstance();
            // Parameters are set on the tracker as custom string values before the report is
            // queued, and a value of any type other than Boolean, Integer, Long, Float, Double or
            // String is skipped without notice.
            if (e.getParams() != null) {
                for (Map.Entry<String, Object> entry : e.getParams().entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    Tracker tracker = Core.getInstance().tracker;
                    if (value instanceof Boolean) {
                        tracker.setCustomValue(key, Boolean.toString((Boolean) value));
                    } else if (value instanceof Integer) {
                        tracker.setCustomValue(key, Integer.toString((Integer) value));
                    } else if (value instanceof Long) {
                        tracker.setCustomValue(key, Long.toString((Long) value));
                    } else if (value instanceof Float) {
                        tracker.setCustomValue(key, Float.toString((Float) value));
                    } else if (value instanceof Double) {
                        tracker.setCustomValue(key, Double.toString((Double) value));
                    } else if (value instanceof String) {
                        tracker.setCustomValue(key, (String) value);
                    }
                }
            }
            Session session = core.tracker.session;
            // The calling thread and the wall-clock time are captured at the moment of recording,
            // not when the worker runs the task.
            Thread thread = Thread.currentThread();
            long timestamp = System.currentTimeMillis();
            ow report = new ow(session, timestamp, e, thread);
            Dispatcher worker = session.worker;
            worker.submit(new ReportTask(worker, report, 8));
        }
    }
}
