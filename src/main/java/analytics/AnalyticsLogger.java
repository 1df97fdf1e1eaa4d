/*
 * Fans analytics out to every tracker in the shared static list: send forwards a named event with
 * its parameter map, trackScreen logs a "screen_view" with the screen name, and trackEvent passes
 * an origin and event name through. Each tracker call is wrapped on its own, so a failure in one
 * tracker is reported as a non-fatal error and the loop moves on to the next. Trackers must be
 * added to the list before these calls reach them; with an empty list all three methods do
 * nothing.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.calrofen.interurbanos.data.analytics.error.AnalyticError;

import java.util.ArrayList;
import java.util.Iterator;

import app.reporting.CrashReporter;
import tracking.AnalyticsTracker;

public abstract class AnalyticsLogger {
    /**
     * Filled from outside; all three methods walk it in insertion order.
     */
    public static final ArrayList trackers = new ArrayList();

    public static void send(AnalyticsEvent event) {
        // Events with a null or empty name are dropped before any tracker sees them.
        if (event == null || event.getEventName() == null || event.getEventName().length() == 0) {
            return;
        }
        Iterator it = trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker) it.next();
            try {
                tracker.logEvent(event.params, event.getEventName());
            } catch (Exception e) {
                // The tracker's class name goes into the error so the report shows which tracker
                // failed.
                CrashReporter.recordNonFatal(new AnalyticError(tracker.getClass().getName(), e));
            }
        }
    }

    public static void trackScreen(String screenName) {
        if (screenName == null || screenName.length() == 0) {
            return;
        }
        Iterator it = trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker) it.next();
            try {
                tracker.getClass();
                // The screen name travels in a bundle under "screen_name" and is handed to the
                // tracker's measurement client with the event name "screen_view".
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", screenName);
                i1_2 measurement = tracker.analytics.a;
                measurement.getClass();
                measurement.f(new r1_2(measurement, null, "screen_view", bundle, false));
            } catch (Exception e) {
                CrashReporter.recordNonFatal(new AnalyticError(tracker.getClass().getName(), e));
            }
        }
    }

    public static void trackEvent(String origin, String eventName) {
        // Unlike send and trackScreen, origin and eventName are not checked for null or empty and
        // go straight to each tracker.
        Iterator it = trackers.iterator();
        while (it.hasNext()) {
            AnalyticsTracker tracker = (AnalyticsTracker) it.next();
            try {
                i1_2 measurement = tracker.analytics.a;
                measurement.getClass();
                measurement.f(new k1_2(measurement, null, origin, eventName, false));
            } catch (Exception e) {
                CrashReporter.recordNonFatal(new AnalyticError(tracker.getClass().getName(), e));
            }
        }
    }
}
