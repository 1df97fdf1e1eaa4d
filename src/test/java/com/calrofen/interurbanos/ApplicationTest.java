/*
 * Exercises InterurbanosApplication under Robolectric and reads each effect of its start from
 * shared state: the default uncaught-exception handler, the user id given to crash reporting and
 * analytics, the night mode, remote config defaults, purchases and the premium flag, a one-time
 * file cleanup, and app-open ads for news pushes opened in MainActivity. Several tests call
 * onCreate again on the same application to rerun the start with changed settings.
 * resetProcessState restores the static values these reruns change, because they outlive each
 * test.
 */
package com.calrofen.interurbanos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.calrofen.interurbanos.presentation.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.consent.AdsManager;
import ads.consent.AppOpenAdManager;
import app.cards.DeviceIdentity;
import app.favorites2.Analytics;
import app.ui2.CrashHandler;
import billing.BoundaryReflection;
import config.ConcurrentQueryCache;
import screens.Consent;
import screens.Waits;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    private final InterurbanosApplication app = (InterurbanosApplication) RuntimeEnvironment.getApplication();

    /**
     * The userSettings preferences are where these tests put the values the start reads, such as
     * THEME_SETTINGS and firstRun, and where they read back what it writes.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences("userSettings", Context.MODE_PRIVATE);
    }

    @After
    public void resetProcessState() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ConcurrentQueryCache.remoteConfig.activated.clear();
        Purchases.customerInfo.getEntitlements().getActive().clear();
        BoundaryReflection.premium = false;
    }

    @Test
    public void theStartInstallsTheCrashHandlerAndUsesTheDeviceIdAsUserId() {
        // A new DeviceIdentity is expected to return the id the start used, so that id can be
        // compared with the user ids stored for crash reporting and for analytics.
        String deviceId = new DeviceIdentity(app).getDeviceId();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(deviceId, xb.c_2.a().a.g.d.storedUserId);
        assertEquals(deviceId, FirebaseAnalytics.getInstance(app).a.userId);
        assertTrue(app.networkClient != null);
        assertFalse(settings().contains("LAST_VERSION_RUN"));
    }

    @Test
    public void theSavedThemeSetsTheNightMode() {
        settings().edit().putString("THEME_SETTINGS", "FORCE_DARK").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        settings().edit().putString("THEME_SETTINGS", "FORCE_LIGHT").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        settings().edit().putString("THEME_SETTINGS", "SYSTEM").commit();
        app.onCreate();
        // SYSTEM is expected to leave MODE_NIGHT_NO in place here, the same result as FORCE_LIGHT,
        // rather than MODE_NIGHT_FOLLOW_SYSTEM.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void remoteConfigStartsFromTheDefaultsWithTheFetchSettings() {
        ConcurrentQueryCache flags = (ConcurrentQueryCache) ConcurrentQueryCache.featureFlagManager;

        assertEquals(Boolean.TRUE, flags.getValue("notification_app_open_ads_enabled"));
        // A key with no default reads as Boolean.FALSE, not null.
        assertEquals(Boolean.FALSE, flags.getValue("no_such_flag"));
        assertEquals(60L, ConcurrentQueryCache.remoteConfig.settings.a);
        assertEquals(3600L, ConcurrentQueryCache.remoteConfig.settings.b);
    }

    @Test
    public void purchasesStayAsTheyAreWhenTheFlagIsOff() {
        Purchases before = Purchases.Companion.getSharedInstance();
        // The flag is switched off in the activated values before onCreate runs again, so the
        // start must leave the shared Purchases instance as the same object.
        ConcurrentQueryCache.remoteConfig.activated.put("purchases_enabled", "false");

        app.onCreate();

        assertSame(before, Purchases.Companion.getSharedInstance());
    }

    @Test
    public void anActivePremiumEntitlementTurnsPremiumOn() {
        // An active entitlement named Premium in the shared customer info is what the rerun start
        // is expected to turn into BoundaryReflection.premium being true.
        Purchases.customerInfo.getEntitlements().getActive().put("Premium", new EntitlementInfo("Premium", true));

        app.onCreate();

        assertTrue(BoundaryReflection.premium);
    }

    @Test
    public void anUpgradedInstallDropsTheOldZoomTablesOnce() throws Exception {
        File zoomTables = new File(app.getFilesDir(), "ZoomTables.data");
        assertTrue(zoomTables.createNewFile());
        // Setting firstRun to false marks this as an existing install, which makes the start
        // delete ZoomTables.data and set bugFix to true.
        settings().edit().putBoolean("firstRun", false).commit();

        app.onCreate();
        assertFalse(zoomTables.exists());
        assertTrue(settings().getBoolean("bugFix", false));

        // The file is recreated and the app is started again. With bugFix already true, the
        // cleanup must not run twice, so the file has to survive.
        assertTrue(zoomTables.createNewFile());
        app.onCreate();
        assertTrue(zoomTables.exists());
    }

    /** The startup tasks report back from a background thread; ads load once they have. */
    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nfcReaderEnabled is set once the startup tasks report back from their background thread.
        // Idling the main looper afterwards runs the work they posted, including the ad loading.
        Waits.waitFor(() -> activity.nfcReaderEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Consent is given, so the first screen starts the ads; that is where the app-open ad manager comes from. */
    private AppOpenAdManager startWithAdsConsent() throws InterruptedException {
        // Recording a consent answer before the first screen opens is what lets that screen start
        // AdsManager and its app-open manager.
        Consent.answered();
        start();
        return ((AdsManager) Analytics.getAdsProvider(app)).appOpenManager;
    }

    @Test
    public void buyingProWithNoStoreEndsUnpaidAndStopsWaiting() throws Exception {
        MainActivity activity = start();

        // With no billing store available, the purchase is expected to end unpaid: the progress
        // dialog must be closed and premium must stay off.
        activity.consentDialog.findViewById(R.id.buttonBuyPro).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertFalse(BoundaryReflection.premium);
    }

    private void openNewsPush(String url) {
        Bundle link = new Bundle();
        link.putBoolean("FROM_DEEPLINK_NEWS", true);
        link.putString("RESOURCE_URL", url);
        link.putBoolean("SHOW_ADS", true);
        // The news link is passed in the navigation library's deep-link extras key, the way a push
        // would deliver it to MainActivity.
        Intent push = new Intent(app, MainActivity.class).putExtra("android-support-nav:controller:deepLinkExtras", link);
        Robolectric.buildActivity(MainActivity.class, push).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewsPushThatAsksForAdsShowsOneAppOpenAdPerLink() throws Exception {
        AppOpenAdManager appOpen = startWithAdsConsent();
        Object adBefore = appOpen.appOpenAd;

        openNewsPush("https://news.example/1");
        Object adAfterShow = appOpen.appOpenAd;
        assertEquals("https://news.example/1", app.lastDeepLinkUrl);
        // A different appOpenAd object after the push is taken as the sign that an ad was shown
        // for this link, which lastDeepLinkUrl also records.
        assertNotSame(adBefore, adAfterShow);

        // Opening the same URL again must leave the ad object untouched, so a link gets one
        // app-open ad at most.
        openNewsPush("https://news.example/1");
        assertSame(adAfterShow, appOpen.appOpenAd);
    }

    @Test
    public void premiumUsersGetNoAppOpenAd() throws Exception {
        AppOpenAdManager appOpen = startWithAdsConsent();
        Object adBefore = appOpen.appOpenAd;
        // Premium is turned on after the ads have started, so the push must record no deep link
        // and must keep the same ad object.
        BoundaryReflection.premium = true;

        openNewsPush("https://news.example/2");

        assertNull(app.lastDeepLinkUrl);
        assertSame(adBefore, appOpen.appOpenAd);
    }
}
