/*
 * A new service is set up for each test, and the non-fatal reports, all crash listeners but one,
 * and the backend's device map are cleared first. A test then either hands the service a token and
 * waits for it to be stored, or builds a push bundle of string pairs. The outcome is read from the
 * notification manager, the cards cache and its preferences, the reports, and the activity the
 * notification opens.
 */
package com.calrofen.interurbanos.gms.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.notification.error.UnknownNotificationError;

import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.Backend;
import app.cards.CardsCache;
import app.cards.DeviceIdentity;
import app.crash.Core;
import app.reporting.CrashReporter;
import yc.p_2;

/**
 * The push service: a new token is registered with the backend and then kept; a push message
 * becomes the notification of its type, or a report when it can't.
 */
@RunWith(RobolectricTestRunner.class)
public class InterUrbanosFirebaseMessagingServiceTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private InterUrbanosFirebaseMessagingService service;
    private NotificationManager notifications;
    private List<Throwable> reports;

    @Before
    public void startService() {
        service = Robolectric.setupService(InterUrbanosFirebaseMessagingService.class);
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // These are the non-fatals in Core's tracker session, the list that reported push failures
        // are expected to land in.
        reports = Core.getInstance().tracker.session.nonFatals;
        reports.clear();
        // Each test's Application adds its crash listener to the static list; a process has one.
        CrashReporter.listeners.subList(0, CrashReporter.listeners.size() - 1).clear();
        BACKEND.server.devices.clear();
    }

    private void push(String... keysAndValues) {
        Bundle extras = new Bundle();
        extras.putString("from", "sender");
        // Arguments are read as key and value pairs; an odd count throws at the last key, which
        // has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new p_2(extras));
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackendAndThenStored() throws InterruptedException {
        DeviceIdentity identity = new DeviceIdentity(service);

        service.onNewToken("token-1");

        // Registration finishes off the main thread, so the loop idles the looper until the token
        // is stored or 10 seconds pass. The token must end up both stored and sent to the backend
        // under the device id.
        long end = System.currentTimeMillis() + 10_000;
        while (identity.getGcmToken() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("token-1", identity.getGcmToken());
        assertEquals("token-1", BACKEND.server.devices.get(identity.getDeviceId()));
    }

    @Test
    public void theStoredTokenIsNotRegisteredAgain() throws InterruptedException {
        DeviceIdentity identity = new DeviceIdentity(service);
        // The same token is stored beforehand, and 300 ms plus an idle are allowed for any call to
        // be made; the backend's device map must still be empty afterwards.
        identity.cache.writeValue("token-1", "PREFERENCES_KEY_GCM_TOKEN");

        service.onNewToken("token-1");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BACKEND.server.devices.isEmpty());
    }

    @Test
    public void aPushOfAnUnknownOrMalformedTypeIsReportedAndPostsNothing() {
        // The unknown number 7 and the non-numeric type "news" are each expected to be reported as
        // an UnknownNotificationError. A message with no type is expected to add no report, as the
        // count of two shows, and none of the three may post a notification.
        push("notification_type", "7", "message", "m");
        push("notification_type", "news", "message", "m");
        push("message", "no type");

        assertEquals(2, reports.size());
        assertTrue(reports.get(0) instanceof UnknownNotificationError);
        assertTrue(reports.get(1) instanceof UnknownNotificationError);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aCardPushUpdatesTheCardsExpiryAndOpensItsChannel() {
        CardsCache cards = new CardsCache(service);
        // Card 41 starts with an old expiry date, and the push naming card_id 41 must replace it
        // in the cached card and in the notification expiration preference.
        cards.addCard(new Card(41L, "Work", "0010012345678", "Abono", "2024-01-31", "A", "device-1"));

        push("notification_type", "0", "message", "Your card expires soon", "card_id", "41",
                "expired_date", "2030-06-30");

        assertEquals("2030-06-30", cards.getCards().get(0).getExpirationDate());
        assertEquals("2030-06-30", cards.preferences.readString("PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE"));
        assertNotNull(notifications.getNotificationChannel("card"));
        assertTrue(reports.isEmpty());
        // The posted notification's content intent is opened as MainActivity, which must then have
        // cardScreen on its navigation back stack.
        Intent link = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.navController.getBackStackEntry(R.id.cardScreen));
    }

    @Test
    public void aNewsPushIsNotifiedOnTheNewsChannel() {
        // Type 1 with a title, message and url is expected to post exactly one notification on the
        // news channel and report nothing.
        push("notification_type", "1", "title", "Line 1 closed", "message", "Works this weekend",
                "url", "https://news.example/post/12");

        assertNotNull(notifications.getNotificationChannel("news"));
        assertTrue(reports.isEmpty());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
