/*
 * Opens the bike map inside MainActivity against the local backend of the Backend class rule, and
 * checks the station markers, their info windows, adding and removing a station as a favourite,
 * and retrying after the backend has been stopped. openBikesMap creates the activity on first use,
 * then waits in turn for startup, for the map fragment and for its GoogleMap. marker() waits for
 * exactly four markers before searching them by title. Favourites are checked both in
 * FavoritesRepository and in the favourites tab's list.
 */
package com.calrofen.interurbanos.presentation.bikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import databinding.ActivityMainBinding;

import java.net.URI;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.Backend;
import backend.BackendServer;
import favorites.FavoritesRepository;

@RunWith(RobolectricTestRunner.class)
public class BikesMapFragmentTest {
    /**
     * One backend serves every test in the class; the retry test stops it and puts a new server in
     * BACKEND.server on the same port.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    /**
     * Created on the first openBikesMap call. JUnit makes a new test instance for each test, so
     * each test gets its own activity, while a second call within one test reuses it.
     */
    private MainActivity activity;

    /** Opens the bikes map the way the app does (actionToBikesMap, style 8). */
    private BikesMapFragment openBikesMap() throws InterruptedException {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> activity.nfcReaderEnabled);
        }
        Bundle bundle = new Bundle();
        // The style argument 8 is passed with the navigation action, as the app's own comment says
        // it does.
        bundle.putInt("KEY_ARGUMENT_STYLE", 8);
        activity.getNavigator().navigate(R.id.actionToBikesMap, bundle);
        waitFor(() -> activity.findCurrentFragment() instanceof BikesMapFragment);
        BikesMapFragment fragment = (BikesMapFragment) activity.findCurrentFragment();
        // The GoogleMap is assigned asynchronously, and every test needs it, so the helper does
        // not return before it exists.
        waitFor(() -> fragment.mapState.googleMap != null);
        return fragment;
    }

    private static Marker marker(GoogleMap map, String title) throws InterruptedException {
        // The wait is for the full set of four stations. If none of them carries the title, the
        // AssertionError names the title that was looked for.
        waitFor(() -> map.getMarkers().size() == 4);
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError(title);
    }

    private static String count(View view, int index) {
        // The index counts every child of bikeItemsContainer; the tests read the children at
        // indexes 1 and 3.
        return ((TextView) ((ViewGroup) view.findViewById(R.id.bikeItemsContainer)).getChildAt(index)).getText().toString();
    }

    @Test
    public void theMapOpensOnItsStartAndShowsEachStationWithItsBikesAndFreeDocks() throws Exception {
        GoogleMap map = openBikesMap().mapState.googleMap;

        map.performMarkerClick(marker(map, "Puerta del Sol A"));
        View window = map.getInfoWindow();
        // The camera's starting target and zoom are compared with small tolerances to absorb float
        // rounding.
        assertEquals(40.418, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(14.5f, map.getCameraPosition().zoom, 0.001f);
        // The toolbar is hidden while the map is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals("Puerta del Sol A", ((TextView) window.findViewById(R.id.stationNameTextView)).getText().toString());
        assertEquals("1a", ((TextView) window.findViewById(R.id.stationNumberTextView)).getText().toString());
        assertEquals("12", count(window, 1));
        assertEquals("18", count(window, 3));
    }

    @Test
    public void aStationsWindowTogglesItAsAFavoriteThatTheFavoritesTabShowsWithItsCounts() throws Exception {
        FavoritesRepository store = new FavoritesRepository(RuntimeEnvironment.getApplication().getContentResolver());
        GoogleMap map = openBikesMap().mapState.googleMap;
        map.performMarkerClick(marker(map, "Atocha"));
        // Clicking the info window toggles the station as a favourite; the idle lets the save
        // finish before the repository is read.
        map.performInfoWindowClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Favorite> saved = store.store.getFavorites();
        assertEquals(1, saved.size());
        // The saved favourite's key must be exactly "3|8".
        assertEquals("3|8", saved.get(0).getFavoriteData().getKey());

        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.favoritesScreen).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof FavoritesFragment);
        FavoritesFragment favorites = (FavoritesFragment) activity.findCurrentFragment();
        // The counts in a row come from the item's bikeStation, so the test waits until the
        // adapter exists and its first item has one.
        waitFor(() -> favorites.favoritesAdapter != null && favorites.favoritesAdapter.items.get(0).bikeStation != null);
        RecyclerView list = favorites.binding.favouritesRecyclerView;
        // The RecyclerView is measured at 1080x2000 and laid out by hand, so its rows are bound
        // and findViewHolderForAdapterPosition(0) does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Atocha", ((TextView) row.findViewById(R.id.favoriteNameTextView)).getText().toString());
        ViewGroup counts = row.findViewById(R.id.biciMADInfo);
        assertEquals("27", ((TextView) counts.getChildAt(1)).getText().toString());
        assertEquals("0", ((TextView) counts.getChildAt(3)).getText().toString());

        // Opening the map again in the same activity and clicking Atocha's info window a second
        // time removes the favourite, leaving the repository empty.
        map = openBikesMap().mapState.googleMap;
        map.performMarkerClick(marker(map, "Atocha"));
        map.performInfoWindowClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.store.getFavorites().isEmpty());
    }

    @Test
    public void withTheBackendDownTheMapOffersRetryThatLoadsTheStationsOnceItIsBack() throws Exception {
        // The port is kept before stopping, so the new server can be started on the same port that
        // the app already uses as its base URL.
        int port = URI.create(BACKEND.server.url()).getPort();
        BACKEND.server.stop();
        BikesMapFragment fragment = openBikesMap();
        // Loading fails while the server is down, so the test waits for the retry snackbar to be
        // shown or queued and checks that no markers were drawn.
        waitFor(() -> fragment.mapSession != null && fragment.mapSession.isShownOrQueued());
        assertTrue(fragment.mapState.googleMap.getMarkers().isEmpty());

        BACKEND.server = BackendServer.start(port);
        // Clicking the snackbar's action retries. marker() then waits for all four markers and
        // finds "Colón", which proves the retry loaded the stations.
        fragment.mapSession.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        marker(fragment.mapState.googleMap, "Colón");
    }
}
