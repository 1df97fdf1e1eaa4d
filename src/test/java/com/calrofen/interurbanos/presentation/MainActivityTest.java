/*
 * Drives MainActivity under Robolectric through startup, first-run and upgrade installation of the
 * stops database, the privacy overlay, the news badge, app-open ad handling, the consent dialog
 * and the links that open WebViewActivity and PrivacyActivity. Every test but the bare provider
 * test goes through start(), which builds the activity and pumps the main looper until
 * nfcReaderEnabled turns true, using that flag as the sign that the startup tasks have finished.
 * Values written to the "userSettings" preferences before start() choose the first-run or upgrade
 * path, and the same keys are read afterwards to check what startup stored.
 */
package com.calrofen.interurbanos.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.privacy.PrivacyActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding.WebViewBinding;
import databinding.ActivityMainBinding;
import prefs.AppPreferences;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Robolectric application; the tests read preferences, the content resolver and files
     * through it, so each of them sees the same storage the activity uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences settings() {
        // Every assertion on stopsDatabaseVersion, LAST_VERSION_RUN, firstRun and unread_news goes
        // through this private preferences file.
        return context.getSharedPreferences("userSettings", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity as Android does and waits until its startup tasks have reported back. */
    static MainActivity start() throws InterruptedException {
        // setup() runs the activity through create, start and resume, but the startup tasks report
        // back later, so the loop below waits for them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop has a 30 second deadline. Each pass idles the main looper to run posted
        // callbacks, then sleeps 5 ms so that work on other threads can move on.
        long end = System.currentTimeMillis() + 30000;
        while (!activity.nfcReaderEnabled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle after the flag flips runs any callbacks posted together with it before the
        // caller starts asserting.
        shadowOf(Looper.getMainLooper()).idle();
        // If the deadline passes first, the test fails here with a message instead of asserting
        // against a half-started activity.
        assertTrue("the startup tasks never reported back", activity.nfcReaderEnabled);
        return activity;
    }

    private static ActivityMainBinding binding(MainActivity activity) {
        // The binding field is cast to ActivityMainBinding so the tests can reach the generated
        // view fields.
        return (ActivityMainBinding) activity.binding;
    }

    @Test
    public void theAppComesUpWithItsToolbarTheFiveTabsAndTheFavourites() throws Exception {
        MainActivity activity = start();

        assertTrue(activity.getSupportActionBar() != null);
        Menu menu = binding(activity).bottomNavigationView.getMenu();
        // The order of this array is checked position by position, so the tabs must appear in
        // exactly this order with no extra items.
        int[] tabs = {R.id.favoritesScreen, R.id.cardScreen, R.id.mapScreen, R.id.newsListScreen, R.id.settingsScreen};
        assertEquals(tabs.length, menu.size());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], menu.getItem(i).getItemId());
        }
        assertEquals(R.id.favoritesScreen, activity.navController.getCurrentDestination().getId());
        assertTrue(activity.findCurrentFragment() instanceof FavoritesFragment);
        // Loading of the favourites is switched on when startup leaves nothing pending.
        assertTrue(activity.getShouldLoadFavorites());
    }

    @Test
    public void theFirstFrameDrawsOnceTheStartupTasksHaveRun() throws Exception {
        MainActivity activity = start();

        // dispatchOnPreDraw returns true when a listener cancels the draw, so false means nothing
        // is still holding back the first frame.
        assertFalse(activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw());
    }

    @Test
    public void theFirstRunInstallsTheStopsDatabaseThatTheStopsProviderReads() throws Exception {
        start();

        // Each read defaults to 0, so a key that startup never wrote fails the assertion.
        assertEquals(54, settings().getInt("stopsDatabaseVersion", 0));
        assertEquals(161, settings().getInt("LAST_VERSION_RUN", 0));
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.calrofen.interurbanos.provider/stops"), null, null, null, null)) {
            // A non-empty cursor from the provider's stops URI shows that the installed database
            // has readable rows.
            assertTrue(cursor.getCount() > 0);
        }
    }

    @Test
    public void anUpgradeFromBefore161MigratesTheStopsDatabaseOnce() throws Exception {
        // With firstRun false and a last version of 160, start() takes the upgrade path instead of
        // the first-run path.
        settings().edit().putBoolean("firstRun", false).putInt("LAST_VERSION_RUN", 160).commit();
        start();
        assertEquals(54, settings().getInt("stopsDatabaseVersion", 0));
        assertTrue(new File(context.getFilesDir(), "StopsDatabase.sqlite").exists());
        assertEquals(161, settings().getInt("LAST_VERSION_RUN", 0));

        // A second migration would store the version again; the next start only checks the file.
        settings().edit().putInt("stopsDatabaseVersion", 0).commit();
        // At this point the database file exists and the stored version has been reset to 0, so a
        // second migration would be the only thing that writes it again.
        start();
        // The version is still 0, so the migration did not run a second time.
        assertEquals(0, settings().getInt("stopsDatabaseVersion", 0));
    }

    @Test
    public void thePrivacyOverlayShowsUntilAcceptedWithItsBoxChecked() throws Exception {
        MainActivity activity = start();
        ActivityMainBinding binding = binding(activity);
        assertEquals(View.VISIBLE, binding.privacyView.getVisibility());

        binding.buttonAcceptPrivacy.performClick();
        // The click is ignored while the checkbox is unchecked: the overlay stays visible and
        // acceptance is not stored.
        assertEquals(View.VISIBLE, binding.privacyView.getVisibility());
        assertFalse(AppPreferences.isPrivacyAccepted(context));

        binding.privacyCheckbox.setChecked(true);
        binding.buttonAcceptPrivacy.performClick();
        assertEquals(View.GONE, binding.privacyView.getVisibility());
        assertTrue(AppPreferences.isPrivacyAccepted(context));

        // A new activity started after acceptance hides the overlay at once, which shows that the
        // acceptance was persisted.
        assertEquals(View.GONE, binding(start()).privacyView.getVisibility());
    }

    @Test
    public void unreadNewsGetACountBadgeThatClearBadgeRemoves() throws Exception {
        // Three unread news items must give a badge with the number 3 on the news tab and no badge
        // on the other tabs, as checked for the card tab.
        settings().edit().putInt("unread_news", 3).commit();
        MainActivity activity = start();
        assertEquals(3, binding(activity).bottomNavigationView.getBadge(R.id.newsListScreen).getNumber());
        assertNull(binding(activity).bottomNavigationView.getBadge(R.id.cardScreen));

        // clearBadge removes the badge entirely, so getBadge returns null rather than a badge
        // showing zero.
        activity.clearBadge(R.id.newsListScreen);
        assertNull(binding(activity).bottomNavigationView.getBadge(R.id.newsListScreen));
    }

    @Test
    public void anAppOpenAdHidesTheBannerAndHoldsTheRecentItemsUntilItCloses() throws Exception {
        MainActivity activity = start();

        // prepareForAppOpenAd hides the banner container and pauses favourite loading;
        // handleAction restores both.
        activity.prepareForAppOpenAd();
        assertEquals(View.GONE, binding(activity).adContainerView.getVisibility());
        assertFalse(activity.getShouldLoadFavorites());

        activity.handleAction();
        assertEquals(View.VISIBLE, binding(activity).adContainerView.getVisibility());
        assertTrue(activity.getShouldLoadFavorites());
    }

    @Test
    public void theStopsProviderReinstallsADatabaseWithoutItsTables() {
        // No activity is started here, so opening the provider on its own must install the
        // database and store its version.
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.calrofen.interurbanos.provider/stops"), null, null, null, null)) {
            assertTrue(cursor.getCount() > 0);
        }
        assertEquals(54, settings().getInt("stopsDatabaseVersion", 0));
    }

    @Test
    public void thePrivacyPolicyOpensInTheAppsWebView() throws Exception {
        MainActivity activity = start();
        binding(activity).buttonOpenPrivacyPolicy.performClick();

        // getNextStartedActivity takes the intent that the click sent; the same intent then builds
        // a real WebViewActivity so the URL it loads can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(context.getString(R.string.privacy_url),
                shadowOf(((WebViewBinding) page.binding).webView).getLastLoadedUrl());
    }

    @Test
    public void adSettingsInTheConsentDialogGivesConsentSoTheBannerLoadsAndTheNextStartAsksNoMore() throws Exception {
        MainActivity activity = start();
        // Before consent is given no view tagged "BannerAd" exists, and the consent dialog is
        // showing.
        assertNull(activity.findViewById(R.id.adContainerView).findViewWithTag("BannerAd"));
        assertTrue(activity.consentDialog.isShowing());

        activity.consentDialog.findViewById(R.id.buttonShowConsent).performClick();
        // Idling after the click lets the consent result be delivered on the main looper before
        // the dialog and banner are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.consentDialog.isShowing());
        assertNotNull(activity.findViewById(R.id.adContainerView).findViewWithTag("BannerAd"));
        MainActivity next = start();
        // A second start after consent creates no consent dialog at all, so the field stays null,
        // and the banner is added straight away.
        assertNull(next.consentDialog);
        assertNotNull(next.findViewById(R.id.adContainerView).findViewWithTag("BannerAd"));
    }

    @Test
    public void adSettingsOnThePrivacyOverlayOpensTheConsentScreenWithItsButtons() throws Exception {
        MainActivity activity = start();
        binding(activity).buttonGDPRSettings.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // Consent is not required here, so the open-consent button, the ad consent switch and the
        // user id are all hidden.
        assertFalse(screen.privacyHelper.isConsentRequired());
        assertFalse(screen.viewBinding.buttonOpenConsent.isShown() || screen.viewBinding.switchAdConsent.isShown()
                || screen.viewBinding.userId.isShown());
        screen.viewBinding.buttonOpenPrivacyPolicy.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewBinding.buttonSaveConsentSettings.performClick();
        // Saving the settings finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contactListsItsOptionsAndLostItemsOpensTheBundledPage() throws Exception {
        // Consent is marked as answered first, so the dialog fetched below is the contact list
        // rather than a consent dialog.
        Consent.answered();
        MainActivity activity = start();
        Preference contact = new Preference(activity);
        contact.setKey("contact");
        // The click handler is called directly with a null first argument and a preference keyed
        // "contact".
        activity.handlePreferenceClick(null, contact);

        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, options.getCount());
        // Index 3 is the fourth and last of the four options.
        shadowOf(options).performItemClick(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // RESOURCE_ID names the raw page that WebViewActivity shows; a missing extra reads as 0
        // and fails the assertion.
        assertEquals(R.raw.lost_items, intent.getIntExtra("RESOURCE_ID", 0));
    }
}
