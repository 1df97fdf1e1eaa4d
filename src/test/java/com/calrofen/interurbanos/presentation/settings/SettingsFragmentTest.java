/*
 * Checks the Settings tab: which preferences it shows and what tapping each one does. Every test
 * launches MainActivity with consent answered against the Backend class rule, switches tabs
 * through the bottom navigation, and taps rows after forcing a layout. Process-wide state is reset
 * on both sides of each test: AppCompat's delegate registry before, and night mode and
 * BoundaryReflection.premium after. The tests also check remote config, the analytics user
 * properties and the intents started by the activity.
 */
package com.calrofen.interurbanos.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.aboutus.AboutUsFragment;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.privacy.PrivacyFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import billing.BoundaryReflection;
import config.ConcurrentQueryCache;
import databinding.ActivityMainBinding;
import favorites.FavoritesRepository;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the preference file the settings screen writes to, as the first test checks through
     * its preference manager.
     */
    private final SharedPreferences settings = context.getSharedPreferences("userSettings", Context.MODE_PRIVATE);

    /** Activities of earlier test classes stay registered with AppCompat; a night-mode change would recreate them too. */
    @Before
    public void forgetEarlierActivities() throws Exception {
        // The field is private and static, so it is reached by reflection and read with a null
        // instance.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void resetProcessState() {
        // Night mode and the premium flag are static and would carry over to the next test if left
        // set.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        BoundaryReflection.premium = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the favourites flag every 5 ms for up to 10 seconds of wall time, idling the looper
     * each round. On timeout it returns without failing, and the final idle flushes any work that
     * is still pending.
     */
    private static MainActivity start() throws InterruptedException {
        Consent.answered();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.getShouldLoadFavorites() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        idle();
        return activity;
    }

    private static void selectTab(MainActivity activity, int tab) {
        ((ActivityMainBinding) activity.binding).bottomNavigationView.setSelectedItemId(tab);
        idle();
    }

    private static SettingsFragment openSettings(MainActivity activity) {
        selectTab(activity, R.id.settingsScreen);
        return (SettingsFragment) activity.findCurrentFragment();
    }

    /** Taps the row of the preference with this key, as a user does. */
    private static void tap(SettingsFragment fragment, String key) {
        RecyclerView list = fragment.getListView();
        // A RecyclerView that has not been laid out has no view holders, so the lookup below would
        // return null. A 1080 by 4000 exact size is forced so that every row gets one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The adapter maps the preference key to its row position, so tests never depend on row
        // order.
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void theSettingsTabListsTheUserSettingsWithoutManageSubscriptionForAnUnpaidUser() throws Exception {
        SettingsFragment fragment = openSettings(start());

        assertEquals("userSettings", fragment.getPreferenceManager().getSharedPreferencesName());
        // These seven keys must each be visible, and with manage_subscription hidden the list
        // holds exactly seven rows.
        for (String key : new String[] {"THEME_SETTINGS", "recent_items_enabled", "NEWS_NOTIFICATION_ATIVE",
                "remove_ads", "contact", "about_us", "privacy_settings"}) {
            assertTrue(key, fragment.findPreference(key).isVisible());
        }
        assertFalse(fragment.findPreference("manage_subscription").isVisible());
        assertEquals(7, fragment.getListView().getAdapter().getItemCount());
    }

    @Test
    public void choosingTheDarkThemeSetsNightModeAndStoresItForTheNextStart() throws Exception {
        tap(openSettings(start()), "THEME_SETTINGS");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choice 2 of the theme dialog is the one stored as "FORCE_DARK" and applied as
        // MODE_NIGHT_YES.
        shadowOf(choices).performItemClick(2);
        idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("FORCE_DARK", settings.getString("THEME_SETTINGS", null));
    }

    @Test
    public void turningRecentItemsOffHidesThemOnTheFavouritesScreen() throws Exception {
        // Seeds one stop entry so that the favourites screen starts with its recent-items
        // container visible.
        new FavoritesRepository(context.getContentResolver())
                .runFavoriteOperation(new StopFavoriteData(4, "11010", "11010", "Alcobendas"));
        MainActivity activity = start();
        assertEquals(View.VISIBLE,
                ((FavoritesFragment) activity.findCurrentFragment()).binding.recentItemsContainer.getVisibility());

        tap(openSettings(activity), "recent_items_enabled");
        // Returning to the favourites tab makes it show the state after the toggle.
        selectTab(activity, R.id.favoritesScreen);

        assertFalse(settings.getBoolean("recent_items_enabled", true));
        assertEquals(View.GONE,
                ((FavoritesFragment) activity.findCurrentFragment()).binding.recentItemsContainer.getVisibility());
    }

    @Test
    public void turningNewsNotificationsOffIsStoredAndReportedOnLeavingTheScreen() throws Exception {
        MainActivity activity = start();
        // Reads the user-property map kept behind the analytics instance's field a.
        Map<String, String> userProperties = FirebaseAnalytics.getInstance(activity).a.userProperties;
        openSettings(activity);
        selectTab(activity, R.id.favoritesScreen);
        // Opening and leaving settings without a change must not report news_active.
        assertNull(userProperties.get("news_active"));

        tap(openSettings(activity), "NEWS_NOTIFICATION_ATIVE");
        selectTab(activity, R.id.favoritesScreen);
        assertFalse(settings.getBoolean("NEWS_NOTIFICATION_ATIVE", true));
        // The toggle is stored at once as false, and reported as the string "false" once the
        // screen is left.
        assertEquals("false", userProperties.get("news_active"));
    }

    @Test
    public void aboutUsShowsTheVersionAndTheThreeDataProviders() throws Exception {
        MainActivity activity = start();
        tap(openSettings(activity), "about_us");

        AboutUsFragment aboutUs = (AboutUsFragment) activity.findCurrentFragment();
        assertEquals("5.19.4 (161)", aboutUs.binding.versionTextView.getText().toString());
        assertEquals(3, aboutUs.binding.proviersRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void privacySettingsShowTheStoredDeviceId() throws Exception {
        MainActivity activity = start();
        tap(openSettings(activity), "privacy_settings");

        PrivacyFragment privacy = (PrivacyFragment) activity.findCurrentFragment();
        // The device id is read from the app's preference file, and the privacy screen must show
        // the same value.
        String deviceId = context.getSharedPreferences("com.calrofen.interurbanos.madrid.USER_PREFERENCES_FILE", 0)
                .getString("PREFERENCES_KEY_DEVICE_ID", null);
        assertEquals(deviceId, privacy.binding.userId.getText().toString());
    }

    @Test
    public void removeAdsGoesThroughThePaywallWhichLeavesAnUnpaidUserWithAds() throws Exception {
        MainActivity activity = start();
        SettingsFragment fragment = openSettings(activity);
        tap(fragment, "remove_ads");

        // An unpaid user leaves the paywall still unpaid, with no progress dialog showing and the
        // subscription row still hidden.
        assertFalse(BoundaryReflection.premium);
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(fragment.findPreference("manage_subscription").isVisible());
    }

    @Test
    public void removeAdsIsHiddenWhenPurchasesAreTurnedOffRemotely() throws Exception {
        MainActivity activity = start();
        // The flag is set after launch but before the settings fragment is created, so the
        // fragment reads it when it is built.
        ConcurrentQueryCache.remoteConfig.activated.put("purchases_enabled", "false");

        assertFalse(openSettings(activity).findPreference("remove_ads").isVisible());
    }

    @Test
    public void aPremiumUserCanOpenTheStoresSubscriptionPage() throws Exception {
        // Set before start() so the app sees a premium user from launch; resetProcessState clears
        // it afterwards.
        BoundaryReflection.premium = true;
        MainActivity activity = start();
        SettingsFragment fragment = openSettings(activity);
        assertTrue(fragment.findPreference("manage_subscription").isVisible());

        tap(fragment, "manage_subscription");
        // Robolectric records the started activity instead of launching it, so its action and
        // store subscriptions URL can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.calrofen.interurbanos",
                intent.getDataString());
    }
}
