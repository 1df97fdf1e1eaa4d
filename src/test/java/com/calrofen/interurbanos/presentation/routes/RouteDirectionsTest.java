/*
 * Drives the route-directions flow end to end against the Backend class rule, starting from a
 * MainActivity built through Robolectric. Each test reaches the input screen from a stop's time
 * list, or opens a route from a favourite row. Tests assert on the route's items by reducing them
 * to short strings with rows(). Every step waits on a condition before reading the next fragment,
 * because navigation and loading finish only after the main looper runs. The test instance holds
 * the activity, so start() must run before any helper that reads it.
 */
package com.calrofen.interurbanos.presentation.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;
import static screens.Waits.laidOut;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.routes.directions.RouteDirectionsFragment;
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment;
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import api.Backend;
import app.sessions.TransportHelper;
import favorites.FavoritesRepository;
import payloads.ContentEvent;
import payloads.EmptyEvent;
import payloads.LinkEvent;
import payloads.ListEvent;

/**
 * Each test builds its own MainActivity. Favourites written through store go to the same content
 * resolver the app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteDirectionsTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests read saved favourites through store.store, and seed them through loadFavoriteData.
     */
    private final FavoritesRepository store = new FavoritesRepository(context.getContentResolver());
    private MainActivity activity;

    /**
     * setup() takes the activity through create, start and resume. The wait on
     * getShouldLoadFavorites makes the favourites fragment current before it is cast and returned.
     */
    private FavoritesFragment start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getShouldLoadFavorites());
        return (FavoritesFragment) activity.findCurrentFragment();
    }

    /** Sol's time list, then its "route" menu item. */
    private RouteDirectionsInputFragment openInput() throws InterruptedException {
        start();
        // Stop code "4_11" is the one the first test later finds named Sol in the origin field.
        TransportHelper.navigateToTimeList(activity.getNavigator(), "4_11", 5);
        waitFor(() -> activity.findCurrentFragment() instanceof TimeListFragment);
        TimeListFragment timeList = (TimeListFragment) activity.findCurrentFragment();
        // The route item is selected only once the stop has loaded and the item is enabled; both
        // must hold together.
        waitFor(() -> timeList.isStopReady.get() && timeList.getMenuHelper().routeItem.isEnabled());
        timeList.onOptionsItemSelected(new RoboMenuItem(R.id.action_route));
        waitFor(() -> activity.findCurrentFragment() instanceof RouteDirectionsInputFragment);
        return (RouteDirectionsInputFragment) activity.findCurrentFragment();
    }

    /** Types a stop's name and confirms it, as the keyboard's search key does. */
    static void type(StopInputView input, String name) throws InterruptedException {
        ClearableAutocompleteTextView field = input.getInputEditText();
        field.setText(name);
        // Waiting for exactly one suggestion ensures the typed name matches a single stop before
        // the search action confirms it.
        waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The fragment appears before its route is computed, so both conditions are awaited before
     * callers read routeState.
     */
    private RouteDirectionsFragment routeShown() throws InterruptedException {
        waitFor(() -> activity.findCurrentFragment() instanceof RouteDirectionsFragment);
        RouteDirectionsFragment route = (RouteDirectionsFragment) activity.findCurrentFragment();
        waitFor(() -> route.routeState != null);
        return route;
    }

    /**
     * Maps each route item by type: a LinkEvent becomes "from <title> on <label>", a ListEvent
     * becomes "<n> stops", a ContentEvent becomes "to <title>", and an EmptyEvent becomes
     * "transfer". Any other type adds no row, so the result can be shorter than items.
     */
    private static List<String> rows(RouteDirectionsFragment route) {
        List<String> rows = new ArrayList<>();
        for (Object item : route.routeState.items) {
            if (item instanceof LinkEvent) {
                rows.add("from " + ((LinkEvent) item).title + " on " + ((LinkEvent) item).label);
            } else if (item instanceof ListEvent) {
                rows.add(((ListEvent) item).items.size() + " stops");
            } else if (item instanceof ContentEvent) {
                rows.add("to " + ((ContentEvent) item).title);
            } else if (item instanceof EmptyEvent) {
                rows.add("transfer");
            }
        }
        return rows;
    }

    @Test
    public void routeFromATimeListShowsTheLegsToATypedDestinationAndALastVisitedRouteOpensAgain() throws Exception {
        RouteDirectionsInputFragment input = openInput();
        assertEquals("Sol", input.binding.originStopInputView.getSelectedStop().getName());

        type(input.binding.destinationStopInputView, "Avenida de América");
        RouteDirectionsFragment route = routeShown();
        // Two legs joined at Cuatro Caminos: each leg gives a boarding row, a stop count and an
        // arrival row, and the transfer row sits between them, 3 + 1 + 3 = 7 rows.
        assertEquals(List.of("from Sol on 1", "3 stops", "to Cuatro Caminos", "transfer",
                "from Cuatro Caminos on 6", "3 stops", "to Avenida de América"), rows(route));

        RecyclerView list = laidOut(route.binding.routeRecyclerView);
        // Seven laid-out children confirm that every row is on screen, so the view holder lookups
        // below are not null.
        assertEquals(7, list.getChildCount());
        // Position 1 is the first leg's "3 stops" row. Its intermediate stops start collapsed, and
        // a tap expands them with Tribunal first.
        View firstLeg = list.findViewHolderForAdapterPosition(1).itemView;
        ViewGroup midStops = firstLeg.findViewById(R.id.midStopsContainer);
        assertEquals(View.GONE, midStops.getVisibility());
        firstLeg.performClick();
        assertEquals(View.VISIBLE, midStops.getVisibility());
        assertEquals("Tribunal", ((TextView) midStops.getChildAt(0).findViewById(R.id.originStopNameTextView)).getText().toString());

        // Back returns to the input screen, whose last-visited list should now hold exactly this
        // one route.
        activity.onBackPressed();
        waitFor(() -> activity.findCurrentFragment() instanceof RouteDirectionsInputFragment);
        RouteDirectionsInputFragment again = (RouteDirectionsInputFragment) activity.findCurrentFragment();
        RecyclerView lastVisited = again.binding.routeDirectionsRecyclerView;
        assertEquals(1, lastVisited.getAdapter().getItemCount());
        laidOut(lastVisited).findViewHolderForAdapterPosition(0).itemView.performClick();
        RouteDirectionsFragment reopened = routeShown();
        // Index 6 is the final row, so the reopened route still ends at the typed destination.
        assertEquals("to Avenida de América", rows(reopened).get(6));

        // Tapping the route card leads back to the input screen.
        reopened.binding.routeCardView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof RouteDirectionsInputFragment);
    }

    @Test
    public void aRouteSavedAsFavoriteOpensFromItsFavoriteRow() throws Exception {
        RouteDirectionsInputFragment input = openInput();
        type(input.binding.destinationStopInputView, "Tribunal");
        RouteDirectionsFragment route = routeShown();
        // The favourite item is usable only after it becomes enabled, so selecting it any earlier
        // would not be a fair check.
        waitFor(() -> route.getFavoriteMenuController().favoriteItem.isEnabled());

        route.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        waitFor(() -> store.store.getFavorites().size() == 1);
        RouteFavoriteData saved = (RouteFavoriteData) store.store.getFavorites().get(0).getFavoriteData();
        // Joining the codes checks origin and destination in one assertion; "4_12" is Tribunal, as
        // the load-error test also uses.
        assertEquals("4_11 4_12", saved.getOriginStopCode() + " " + saved.getDestinationStopCode());

        // start() builds a fresh activity on the favourites tab, where the saved route is the
        // first row.
        laidOut(start().binding.favouritesRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A single leg with no transfer gives three rows.
        assertEquals(List.of("from Sol on 1", "2 stops", "to Tribunal"), rows(routeShown()));
    }

    @Test
    public void aRouteFavoriteWhoseStopIsGoneShowsTheLoadError() throws Exception {
        // The favourite is seeded before start() so that the favourites tab lists it at launch.
        // Its origin code "4_99" is the stop the test treats as gone.
        store.loadFavoriteData(new RouteFavoriteData("4_99", "Gone", 4, "4_12", "Tribunal", 4), null);
        laidOut(start().binding.favouritesRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof RouteDirectionsFragment);
        RouteDirectionsFragment route = (RouteDirectionsFragment) activity.findCurrentFragment();
        // Instead of legs, the progress bar is hidden and the header shows the generic load error.
        assertEquals(View.GONE, route.binding.loadingProgressBar.getVisibility());
        assertEquals(context.getString(R.string.error_loading_generic), route.binding.headerTextView.getText().toString());
    }

    @Test
    public void searchingWithoutADestinationAsksForIt() throws Exception {
        RouteDirectionsInputFragment input = openInput();
        input.binding.searchTimetableButton.performClick();
        // The click's effects are posted to the main looper, so it is idled before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findCurrentFragment() instanceof RouteDirectionsInputFragment);
        assertEquals(View.VISIBLE, input.binding.destinationStopInputView.getInputEditTextContainer().getVisibility());
        // With no destination, the screen stays put, shows the destination field and focuses it.
        assertTrue(input.binding.destinationStopInputView.getInputEditText().hasFocus());
    }
}
