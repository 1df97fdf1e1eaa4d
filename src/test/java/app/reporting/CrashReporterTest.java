/*
 * Checks CrashReporter against the tracker held by Core. With a DefaultErrorProvider registered, a
 * logged event and a non-fatal reach the tracker's session, and string and number parameters
 * become custom values. With no listener registered, neither call records anything.
 */
package app.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.crash.Core;
import app.tracking.Tracker;
import errorproviders.DefaultErrorProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReporterTest {

    private final Tracker crashlytics = Core.getInstance().tracker;

    /**
     * The listeners and the session's log, non-fatals and custom values live in shared objects
     * that outlast a test, so each test starts them empty.
     */
    @Before
    public void clearReports() {
        CrashReporter.listeners.clear();
        crashlytics.session.log.clear();
        crashlytics.session.nonFatals.clear();
        crashlytics.customValues.clear();
    }

    @Test
    public void aNonFatalIsReportedWithItsSimpleParameters() {
        CrashReporter.listeners.add(new DefaultErrorProvider());
        ReportException error = new ReportException() { };
        error.addParam("code", 7);
        error.addParam("screen", "favorites");
        // A parameter holding a plain Object is expected to be left out of the custom values, as
        // the containsKey check asserts, while the number 7 is stored as the string "7".
        error.addParam("payload", new Object());

        CrashReporter.logEvent("Favorites", "Open");
        CrashReporter.recordNonFatal(error);

        // Only the end of the log line, screen and action joined by a colon, is checked, so any
        // prefix before it is left free.
        assertTrue(crashlytics.session.log.get(0).endsWith("Favorites:Open"));
        assertEquals(error, crashlytics.session.nonFatals.get(0));
        assertEquals("7", crashlytics.customValues.get("code"));
        assertEquals("favorites", crashlytics.customValues.get("screen"));
        assertFalse(crashlytics.customValues.containsKey("payload"));
    }

    @Test
    public void withoutABackendNothingIsSent() {
        // clearReports has emptied the listener list, so these calls are expected to reach no
        // tracker at all.
        CrashReporter.logEvent("Favorites", "Open");
        CrashReporter.recordNonFatal(new ReportException() { });

        assertTrue(crashlytics.session.log.isEmpty());
        assertTrue(crashlytics.session.nonFatals.isEmpty());
    }
}
