/*
 * Checks that an event given to AnalyticsLogger.send reaches the measurement object behind
 * FirebaseAnalytics as a single bundle, whose event name and origin come from the event's screen
 * and whose stop code comes from its arguments.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.events.AnalyticsEvent;
import tracking.AnalyticsTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLoggerTest {

    @Test
    public void anEventReachesAnalyticsWithItsNamedParameters() {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker list is static, so it is cleared before one AnalyticsTracker is added;
        // otherwise trackers left by other tests could log the event more than once.
        AnalyticsLogger.trackers.clear();
        AnalyticsLogger.trackers.add(new AnalyticsTracker(app));
        i1_2 measurement = FirebaseAnalytics.getInstance(app).a;
        // Emptying the recorded events lets the count of one below depend on this send alone.
        measurement.events.clear();

        AnalyticsLogger.send(new AnalyticsEvent(Screen.favorite_list, "08241", 26));

        assertEquals(1, measurement.events.size());
        Bundle event = measurement.events.get(0);
        assertEquals("timeList_access", event.getString("event_name"));
        assertEquals("favorite_list", event.getString("origin"));
        assertEquals("08241", event.getString("stop_code"));
    }
}
