/*
 * Robolectric UI tests that start MainActivity against the Backend class rule and reach the stop
 * time list, either by tapping a seeded favourite or through TransportHelper.navigateToTimeList,
 * then check its rows, banner, dialogs and favourite star. Each test first seeds the favourites
 * store if it needs to, then calls start() or open(), which set the shared activity field. After
 * that it polls with waitFor until the asynchronous loads show up in the adapter or the views. The
 * store wraps the application's own content resolver, so rows written before start() appear on the
 * favourites screen, and rows the fragment saves or removes can be counted afterwards.
 */
package com.calrofen.interurbanos.presentation.timelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.TimeSchedule;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.sessions.TransportHelper;
import app.timelist.ServiceTimes;
import app.timelist.adapter.message.TimeListMessage;
import favorites.FavoritesRepository;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class TimeListFragmentTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built over the same content resolver the app uses, so favourites seeded here are the ones
     * the activity loads, and the app's saves and removals are visible here.
     */
    private final FavoritesRepository store = new FavoritesRepository(context.getContentResolver());
    private MainActivity activity;

    @Before
    public void weekdayMorning() {
        ZoneId zone = ZoneId.of("Europe/Madrid");
        // Pins the server clock to 10:00 Madrid time, so the arrivals and scheduled times it
        // returns are the same on every run.
        BACKEND.server.clock = Clock.fixed(ZonedDateTime.of(2026, 3, 10, 10, 0, 0, 0, zone).toInstant(), zone);
    }

    /**
     * Consent.answered() runs before the activity is built, because setup() drives the activity
     * through onCreate to onResume at once. The cast assumes the favourites screen is the first
     * fragment shown and throws if it is not.
     */
    private FavoritesFragment start() throws InterruptedException {
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the activity reports that favourites should load, which marks the start
        // screen as ready.
        waitFor(() -> activity.getShouldLoadFavorites());
        return (FavoritesFragment) activity.findCurrentFragment();
    }

    /**
     * Package-private so TimeListOfflineTest can reuse it; the stop code and the numeric style go
     * unchanged to navigateToTimeList.
     */
    TimeListFragment open(String code, int style) throws InterruptedException {
        start();
        TransportHelper.navigateToTimeList(activity.getNavigator(), code, style);
        waitFor(() -> activity.findCurrentFragment() instanceof TimeListFragment);
        return (TimeListFragment) activity.findCurrentFragment();
    }

    /**
     * True as soon as any adapter item is an instance of type; an empty list gives false, so
     * waitFor keeps polling.
     */
    private static boolean hasRows(TimeListFragment fragment, Class<?> type) {
        return fragment.adapter.getItems().stream().anyMatch(type::isInstance);
    }

    /**
     * The views are not laid out on their own here, so the list is measured and laid out at an
     * exact 1080 by 4000 px. Only then does findViewHolderForAdapterPosition return holders for
     * the visible rows rather than null.
     */
    static RecyclerView list(TimeListFragment fragment) {
        RecyclerView recyclerView = fragment.binding.timeListRecyclerView;
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    @Test
    public void aStopFavoriteOpensItsNextArrivalsAndScheduledTimes() throws Exception {
        // Seeded before start() so the first favourites load has this stop at position 0.
        store.loadFavoriteData(new StopFavoriteData(0, "8_06001", "06001", "Avenida de América"), null);
        RecyclerView favorites = start().binding.favouritesRecyclerView;
        favorites.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        favorites.layout(0, 0, 1080, 4000);
        // The favourites list needs the same manual measure and layout as list(), or this holder
        // would be null.
        favorites.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof TimeListFragment);
        TimeListFragment fragment = (TimeListFragment) activity.findCurrentFragment();
        // Both kinds of row must be present: ServiceTimes for the real-time arrivals and
        // TimeSchedule for the scheduled times, each loaded on its own.
        waitFor(() -> hasRows(fragment, ServiceTimes.class) && hasRows(fragment, TimeSchedule.class));

        assertEquals("Avenida de América", fragment.binding.stopInfoName.getText().toString());
        RecyclerView list = list(fragment);
        // Position 0 is the header of the real-time section, so the first ServiceTimes item sits
        // at position 1.
        assertEquals(context.getString(R.string.label_title_real_times),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headerTitleTextView)).getText().toString());
        ServiceTimes first = (ServiceTimes) fragment.adapter.getItems().get(1);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row shows the model's first time with every dot removed, so a time of "10.30" would
        // be shown as "1030".
        assertEquals(first.getBusTimes().get(0).getTime().replace(".", ""),
                ((TextView) row.findViewById(R.id.timeTextView1)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.destinationTextView)).getText().length() > 0);
    }

    @Test
    public void refreshReloadsTheArrivals() throws Exception {
        TimeListFragment fragment = open("6_72", 3);
        waitFor(() -> hasRows(fragment, ServiceTimes.class));

        // Refreshing swaps position 1 for a message row at once, on the same call, which is why
        // the next assertion needs no wait; the arrivals come back later.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertTrue(fragment.adapter.getItems().get(1) instanceof TimeListMessage);
        waitFor(() -> hasRows(fragment, ServiceTimes.class));
    }

    @Test
    public void anUnknownStopSaysItIsNotFoundAndGoesBack() throws Exception {
        open("4_999", 5);
        // The not-found dialog is shown asynchronously, after the stop lookup fails.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.stop_not_found),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The negative button leaves the time list and goes back to the favourites screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof FavoritesFragment);
    }

    @Test
    public void theStopsIncidentsShowInTheBannerAndATapShowsThemAll() throws Exception {
        TimeListFragment fragment = open("4_63", 5);
        // The banner becomes visible only once the stop's incidents have loaded; its title holds
        // the first incident's title.
        waitFor(() -> fragment.binding.bannerMessage.getVisibility() == View.VISIBLE);
        assertEquals("Metro 6: Avenida de América sin ascensores",
                fragment.binding.bannerMessage.bannerTitle.getText().toString());

        fragment.binding.bannerMessage.performClick();
        // Runs the main looper so the dialog posted by the tap is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog lists each incident as its title, a newline, then its text.
        assertTrue(text.contains("Metro 6: Avenida de América sin ascensores\nLos ascensores de la estación"));
        assertTrue(text.contains("Metro 9: acceso cerrado en Avenida de América\nEl acceso de la calle de Francisco Silvela"));

        // Dismissing the banner hides it within the click, so GONE is asserted without waiting.
        fragment.binding.bannerMessage.removeButton.performClick();
        assertEquals(View.GONE, fragment.binding.bannerMessage.getVisibility());
    }

    @Test
    public void savingTheStopAsAFavoriteShowsItOnTheFavoritesScreen() throws Exception {
        TimeListFragment fragment = open("4_11", 5);
        // Tapping the star before the stop is ready and the item is enabled would not open the
        // save dialog.
        waitFor(() -> fragment.isStopReady.get() && fragment.getMenuHelper().favoriteItem.isEnabled());

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming saves the stop; the menu helper's favorite becomes non-null once the save
        // completes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.getMenuHelper().favorite != null);
        // The saved name comes from the loaded stop, not from the test, because only the code was
        // passed in.
        assertEquals("Sol", store.store.getFavorites().get(0).getFavoriteData().getName());

        // Back returns to favourites, whose list must now hold exactly the one saved stop.
        activity.onBackPressed();
        waitFor(() -> activity.findCurrentFragment() instanceof FavoritesFragment);
        FavoritesFragment favorites = (FavoritesFragment) activity.findCurrentFragment();
        waitFor(() -> favorites.binding.favouritesRecyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSavedStopShowsAsFavoriteAndIsRemovedOnlyAfterTheUserConfirms() throws Exception {
        // Pre-seeding the same code makes the time list open with the star already set.
        store.loadFavoriteData(new StopFavoriteData(5, "4_11", "11", "Sol"), null);
        TimeListFragment fragment = open("4_11", 5);
        waitFor(() -> fragment.getMenuHelper().favorite != null && fragment.getMenuHelper().favoriteItem.isEnabled());

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the confirmation dialog is open the favourite is still stored; removal happens
        // only after the positive button.
        assertEquals(1, store.store.getFavorites().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.getMenuHelper().favorite == null);
        assertEquals(0, store.store.getFavorites().size());
    }

    @Test
    public void cancellingTheRemoveDialogLeavesTheStarUsable() throws Exception {
        store.loadFavoriteData(new StopFavoriteData(5, "4_11", "11", "Sol"), null);
        TimeListFragment fragment = open("4_11", 5);
        waitFor(() -> fragment.getMenuHelper().favorite != null && fragment.getMenuHelper().favoriteItem.isEnabled());

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        // The star is disabled while the dialog is open, which blocks a second tap.
        assertFalse(fragment.getMenuHelper().favoriteItem.isEnabled());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After cancelling and running the main looper, the star is enabled again and the
        // favourite is still stored.
        assertTrue(fragment.getMenuHelper().favoriteItem.isEnabled());
        assertEquals(1, store.store.getFavorites().size());
    }
}
