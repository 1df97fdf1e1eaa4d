/*
 * Robolectric tests of the news detail screen opened from a news push. openFromNewsPush hands a
 * Bundle, wrapped in p_2, to the messaging service, takes the first notification it posted and
 * reads the intent saved in that notification's content PendingIntent. It then launches
 * MainActivity with that intent and idles until startup through NewsListFragmentTest.idleUntil.
 * Each test then reads the detail fragment's WebView URL, and in night mode also the share intent.
 */
package com.calrofen.interurbanos.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.gms.push.InterUrbanosFirebaseMessagingService;
import com.calrofen.interurbanos.presentation.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import api.Backend;
import yc.p_2;

/** The news detail screen: a news push's deep link opens it on the post, and its share action. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailFragmentTest {
    /**
     * A class rule: one Backend instance per class; the post URLs below are built on its server's
     * URL.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Hands a news push to the messaging service and starts the app from its notification. */
    private MainActivity openFromNewsPush(String url) throws InterruptedException {
        Bundle extras = new Bundle();
        // The extras mirror a push payload: type "1" plus a title, message and post URL.
        extras.putString("notification_type", "1");
        extras.putString("title", "Line 1 closed");
        extras.putString("message", "Works this weekend");
        extras.putString("url", url);
        Robolectric.setupService(InterUrbanosFirebaseMessagingService.class).onMessageReceived(new p_2(extras));
        // Takes the first notification the service posted as the one for this push.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NewsListFragmentTest.idleUntil(() -> activity.nfcReaderEnabled);
        return activity;
    }

    @Test
    public void aNewsPushOpensThePostInTheNewsDetailScreen() throws Exception {
        String url = BACKEND.server.url() + "news/obras-cercanias";
        MainActivity activity = openFromNewsPush(url);

        // The deep link lands directly on the news detail destination, with the pushed URL loaded
        // in its WebView.
        assertEquals(R.id.newsDetailScreen, activity.navController.getCurrentDestination().getId());
        NewsDetailFragment detail = (NewsDetailFragment) activity.findCurrentFragment();
        assertEquals(url, shadowOf(detail.binding.webView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "night")
    public void inDarkModeThePostAsksForItsDarkPageAndIsSharedWithoutIt() throws Exception {
        String url = BACKEND.server.url() + "news/obras-cercanias";
        MainActivity activity = openFromNewsPush(url);
        NewsDetailFragment detail = (NewsDetailFragment) activity.findCurrentFragment();
        // With the night qualifier, the loaded URL gets "?dark_mode=true" appended. The shared
        // text uses the plain URL plus "?utm_source=Android#share", so the dark-mode parameter is
        // not shared.
        assertEquals(url + "?dark_mode=true", shadowOf(detail.binding.webView).getLastLoadedUrl());

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url + "?utm_source=Android#share", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
