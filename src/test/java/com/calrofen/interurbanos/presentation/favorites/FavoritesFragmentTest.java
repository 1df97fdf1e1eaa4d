/*
 * Robolectric tests that run MainActivity's favourites screen from start to finish. Each test
 * writes favourites through a FavoritesRepository on the application's content resolver, then
 * start() builds the activity and waits for its startup. list() then lays out the fragment's
 * RecyclerView so its view holders exist for reading row text or clicking buttons. Tasks posted to
 * the main looper run only when idle() is called, so the tests idle before each check that depends
 * on posted work. Deletes and drag reordering are checked both in the adapter and in the
 * repository's inner store.
 */
package com.calrofen.interurbanos.presentation.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.favorites.ui.FavoriteListState;
import config.ConcurrentQueryCache;
import favorites.FavoritesRepository;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    /**
     * A class rule, so one Backend instance is set up before the first test in this class and torn
     * down after the last.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes go through the same content resolver the running app gets from the application; the
     * repository's inner store is read back later to check deletes and reordering.
     */
    private final FavoritesRepository store = new FavoritesRepository(context.getContentResolver());

    /**
     * One entry of each FavoriteData subtype. The first test expects rows in exactly this order,
     * the delete test reuses entries 0 and 4, and the drag test checks the stored order of entries
     * 0 to 2.
     */
    private static final FavoriteData[] ONE_OF_EACH_KIND = {
            new StopFavoriteData(4, "08241", "8241", "Plaza de Castilla"),
            new ServiceMapFavoriteData(5, "Metro", "metro.png", "metro_icon.png", null),
            new ScheduledJourneyFavoriteData("08241", "Plaza de Castilla", "11010", "Alcobendas", 4),
            new ScheduleFavoriteData("151", "8__151___", "Madrid", "Alcobendas", 1, 4),
            new RouteFavoriteData("08241", "Plaza de Castilla", 4, "11010", "Alcobendas", 7),
    };

    /**
     * Runs every task queued on the main looper up to now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app at its favourites screen, once MainActivity's startup tasks have run. */
    private FavoritesFragment start() throws InterruptedException {
        Consent.answered();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 10 seconds until the activity reports favourites are ready to load,
        // idling and sleeping 5 ms so background work can post results. A timeout does not throw;
        // the assertions that follow fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.getShouldLoadFavorites() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        // A last idle flushes work posted after the flag turned true, so the fragment has bound
        // its data before it is returned.
        idle();
        return (FavoritesFragment) activity.findCurrentFragment();
    }

    /**
     * An exact 1080x4000 measure and layout make the RecyclerView bind a view holder for each row.
     * Without them findViewHolderForAdapterPosition returns null. It is called again after each
     * change so the holders match the current adapter positions.
     */
    private static RecyclerView list(FavoritesFragment fragment) {
        RecyclerView recyclerView = fragment.binding.favouritesRecyclerView;
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    /**
     * Assumes the row is laid out; for a position without a view holder the chained calls throw
     * NullPointerException.
     */
    private static String rowText(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void theScreenListsSavedFavoritesOfEveryKindInTheirOrder() throws Exception {
        for (FavoriteData data : ONE_OF_EACH_KIND) {
            store.loadFavoriteData(data, null);
        }

        RecyclerView list = list(start());

        // Five rows, one per kind. Rows 3 and 4 show their origin and destination joined by " - ",
        // for example "Madrid - Alcobendas".
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Plaza de Castilla", rowText(list, 0, R.id.favoriteNameTextView));
        assertEquals("Metro", rowText(list, 1, R.id.favoriteNameTextView));
        assertEquals("Plaza de Castilla", rowText(list, 2, R.id.originStopNameTextView));
        assertEquals("Alcobendas", rowText(list, 2, R.id.destinationStopNameTextView));
        assertEquals("Madrid - Alcobendas", rowText(list, 3, R.id.nameTextView));
        assertEquals("Plaza de Castilla - Alcobendas", rowText(list, 4, R.id.nameTextView));
    }

    @Test
    public void aBikeStationShowsTheDockCountsTheServerGivesAndAWarningWhenItHasNone() throws Exception {
        store.loadFavoriteData(new StopFavoriteData(8, "1", "1", "Puerta del Sol A"), null);
        store.loadFavoriteData(new StopFavoriteData(8, "99", "99", "Closed station"), null);
        FavoritesFragment fragment = start();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds until the first row has station data from the backend and the
        // second row is flagged removed. Both arrive asynchronously after start.
        while ((fragment.favoritesAdapter.items.get(0).bikeStation == null || !fragment.favoritesAdapter.items.get(1).removed)
                && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        RecyclerView list = list(fragment);

        ViewGroup counts = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.biciMADInfo);
        assertEquals(View.VISIBLE, counts.getVisibility());
        // The counts layout holds the two values at child indices 1 and 3; 12 and 18 are what the
        // backend answers for station "1".
        assertEquals("12", ((TextView) counts.getChildAt(1)).getText().toString());
        assertEquals("18", ((TextView) counts.getChildAt(3)).getText().toString());
        assertEquals(View.VISIBLE,
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageWarning).getVisibility());
    }

    @Test
    public void anEmptyListShowsItsTitle() throws Exception {
        FavoritesFragment fragment = start();

        assertEquals(View.VISIBLE, fragment.binding.emptyFavoritesTitle.getVisibility());
        assertEquals(0, list(fragment).getAdapter().getItemCount());
    }

    @Test
    public void aFavoriteIsDeletedOnlyAfterTheUserConfirms() throws Exception {
        store.loadFavoriteData(ONE_OF_EACH_KIND[0], null);
        store.loadFavoriteData(ONE_OF_EACH_KIND[4], null);
        FavoritesFragment fragment = start();
        // Turns on edit mode through the options menu before the row's delete button is clicked.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit_favorites));
        RecyclerView list = list(fragment);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Still two entries while the dialog is open, so the tap alone deletes nothing.
        assertEquals(2, store.store.getFavorites().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        List<Favorite> left = store.store.getFavorites();
        assertEquals(1, left.size());
        // Row 1 (the route) was removed, leaving only the stop that was saved first.
        assertEquals(ONE_OF_EACH_KIND[0].getKey(), left.get(0).getFavoriteData().getKey());
        assertEquals(1, list(fragment).getAdapter().getItemCount());
    }

    @Test
    public void aRowDraggedToANewPlaceKeepsItAfterARestart() throws Exception {
        for (FavoriteData data : ONE_OF_EACH_KIND) {
            store.loadFavoriteData(data, null);
        }
        FavoritesFragment fragment = start();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit_favorites));
        RecyclerView list = list(fragment);
        // Drives the same callback a drag would. Moving 0 to 1 turns [0,1,2,3,4] into [1,0,2,3,4],
        // then moving 1 to 2 gives [1,2,0,3,4], which the assertions below read back. The list is
        // laid out again after each move so the next holder lookup uses the new positions.
        // clearView ends the drag, and the test expects the new order to be in the store by then.
        FavoriteListState drag = new FavoriteListState(fragment.favoritesAdapter);
        for (int to = 1; to <= 2; to++) {
            drag.onMove(list, list.findViewHolderForAdapterPosition(to - 1), list.findViewHolderForAdapterPosition(to));
            list = list(fragment);
        }
        drag.clearView(list, list.findViewHolderForAdapterPosition(2));

        List<Favorite> stored = store.store.getFavorites();
        assertEquals(ONE_OF_EACH_KIND[1].getKey(), stored.get(0).getFavoriteData().getKey());
        assertEquals(ONE_OF_EACH_KIND[2].getKey(), stored.get(1).getFavoriteData().getKey());
        assertEquals(ONE_OF_EACH_KIND[0].getKey(), stored.get(2).getFavoriteData().getKey());
    }

    @Test
    public void recentItemsShowOnlyWhenTheRemoteFlagAndTheSettingBothAllow() throws Exception {
        // Records a stop so the recent items strip has one entry, found at child index 1 of its
        // container.
        store.runFavoriteOperation(new StopFavoriteData(4, "11010", "11010", "Alcobendas"));
        FavoritesFragment fragment = start();
        assertEquals(View.VISIBLE, fragment.binding.recentItemsContainer.getVisibility());
        assertEquals("Alcobendas", ((TextView) fragment.binding.recentItemsContainer.getChildAt(1)
                .findViewById(R.id.recentNameTextView)).getText().toString());

        // With the remote flag off, the container is hidden even though the user setting still
        // allows it.
        ConcurrentQueryCache.remoteConfig.activated.put("recent_items_enabled", "false");
        FavoritesFragment.updateRecentItems(fragment, false);
        assertEquals(View.GONE, fragment.binding.recentItemsContainer.getVisibility());

        ConcurrentQueryCache.remoteConfig.activated.put("recent_items_enabled", "true");
        FavoritesFragment.updateRecentItems(fragment, false);
        assertEquals(View.VISIBLE, fragment.binding.recentItemsHeader.getVisibility());
        // The hide button turns the setting off, so the next update keeps the container hidden
        // even with the remote flag on.
        fragment.binding.buttonHideRecentItems.performClick();
        assertEquals(View.GONE, fragment.binding.recentItemsContainer.getVisibility());
        FavoritesFragment.updateRecentItems(fragment, false);
        assertEquals(View.GONE, fragment.binding.recentItemsContainer.getVisibility());
    }
}
