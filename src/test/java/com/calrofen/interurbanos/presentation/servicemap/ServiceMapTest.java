/*
 * Exercises service maps through MainActivity against the Backend class rule. Maps are reached
 * either from the Map tab, through its button and then the transport list and map list, or from a
 * favourite row seeded through FavoritesRepository before launch. Every wait goes through the
 * local waitFor, which advances the looper in 20 ms steps so image deliveries arrive. Tests cover
 * listing, showing a map image, the load-error dialog, and adding or removing a map favourite
 * through its confirmation dialog.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screens.Waits.laidOut;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment;
import com.calrofen.interurbanos.presentation.servicemap.transportlist.ServiceMapTransportListFragment;
import databinding.ActivityMainBinding;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import favorites.FavoritesRepository;
import screens.Consent;
import screens.Waits;

@RunWith(RobolectricTestRunner.class)
public class ServiceMapTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private MainActivity activity;

    /** Idles the main looper, moving the clock on so that Picasso's batched deliveries arrive. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 20 ms step is the clock advance the comment above refers to.
        Waits.waitFor(done, Duration.ofMillis(20));
    }

    private void start() throws InterruptedException {
        // Consent must be answered before buildActivity, since setup() runs the activity's
        // start-up immediately.
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nfcReaderEnabled is used as the signal that launch has finished.
        waitFor(() -> activity.nfcReaderEnabled);
    }

    /** Map tab, its service-maps button, then the Metro row: the metro maps the backend serves. */
    private ServiceMapListFragment openMetroMaps() throws InterruptedException {
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.mapScreen).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof MapFragment);
        ((MapFragment) activity.findCurrentFragment()).gmsBinding.getOpenServiceMapsButton().performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapTransportListFragment);
        ServiceMapTransportListFragment transports = (ServiceMapTransportListFragment) activity.findCurrentFragment();
        waitFor(() -> transports.binding.recyclerView.getAdapter() != null);
        RecyclerView list = laidOut(transports.binding.recyclerView);
        // Four transports are listed. Checking the Metro label at position 2 before clicking makes
        // a reordered list fail here rather than open the wrong maps.
        assertEquals(4, list.getAdapter().getItemCount());
        View metro = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(activity.getString(R.string.label_metro),
                ((TextView) metro.findViewById(R.id.serviceNameTextView)).getText().toString());
        metro.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapListFragment);
        ServiceMapListFragment maps = (ServiceMapListFragment) activity.findCurrentFragment();
        // Callers lay out the map list, so its adapter must exist before this returns.
        waitFor(() -> maps.binding.recyclerView.getAdapter() != null);
        return maps;
    }

    @Test
    public void theMapsButtonListsTheTransportsAndATransportListsItsMaps() throws Exception {
        start();
        RecyclerView list = laidOut(openMetroMaps().binding.recyclerView);
        // Metro serves two maps; the second is labelled "Light rail map".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Light rail map", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.serviceMapTextView)).getText().toString());
    }

    @Test
    public void aMapRowOpensTheMapImage() throws Exception {
        start();
        laidOut(openMetroMaps().binding.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapFragment);
        ServiceMapFragment fragment = (ServiceMapFragment) activity.findCurrentFragment();
        waitFor(() -> fragment.binding.mapImageView.getVisibility() == View.VISIBLE);
        // The URL argument must end with the metro map path, which ties the shown image to the
        // first Metro row.
        assertTrue(fragment.requireArguments().getString("KEY_ARGUMENT_URL").endsWith("/metro_map.png"));
    }

    @Test
    public void aServiceMapFavouriteOpensItsMapWhereItIsRemovedOnceConfirmed() throws Exception {
        // The URL points at the test server. The icon URL is derived from it, so
        // ".../cercanias_map.png" becomes ".../cercanias_icon.png".
        String url = BACKEND.server.url() + "schemas/v2/madrid/img/cercanias_map.png";
        FavoritesRepository store = new FavoritesRepository(RuntimeEnvironment.getApplication().getContentResolver());
        // The favourite is seeded before start() so the favourites tab lists it as its single row
        // at launch.
        store.loadFavoriteData(new ServiceMapFavoriteData(7, "Cercanías", url, url.replace("_map", "_icon"), null), null);
        start();
        FavoritesFragment favorites = (FavoritesFragment) activity.findCurrentFragment();
        RecyclerView list = favorites.binding.favouritesRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapFragment);
        ServiceMapFragment fragment = (ServiceMapFragment) activity.findCurrentFragment();
        waitFor(() -> fragment.binding.mapImageView.getVisibility() == View.VISIBLE);

        // The favourite item lives on the activity's toolbar menu, not the fragment's view, so it
        // is looked up there and passed to onOptionsItemSelected.
        MenuItem favourite = ((ActivityMainBinding) activity.binding).toolbar.getMenu().findItem(R.id.action_favorite);
        waitFor(favourite::isEnabled);
        // On a map that is already a favourite, selecting the item opens a confirmation dialog;
        // its positive button confirms the removal.
        fragment.onOptionsItemSelected(favourite);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A null list and an empty list both count as "no favourites left".
        waitFor(() -> store.store.getFavorites() == null || store.store.getFavorites().isEmpty());
        // Waiting for the item to be enabled again shows the removal has finished.
        waitFor(favourite::isEnabled);
    }

    @Test
    public void aMapThatFailsToLoadShowsTheNetworkErrorWhoseOkGoesBack() throws Exception {
        // The same URL serves as both map and icon. The test expects this image to fail loading.
        String url = BACKEND.server.url() + "schemas/v2/madrid/img/closed_map.png";
        FavoritesRepository store = new FavoritesRepository(RuntimeEnvironment.getApplication().getContentResolver());
        store.loadFavoriteData(new ServiceMapFavoriteData(7, "Cercanías", url, url, null), null);
        start();
        RecyclerView list = ((FavoritesFragment) activity.findCurrentFragment()).binding.favouritesRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapFragment);
        ServiceMapFragment fragment = (ServiceMapFragment) activity.findCurrentFragment();
        // The error comes as a dialog, so the test waits until one is showing before checking the
        // spinner.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertEquals(View.GONE, fragment.binding.indeterminateProgress.getVisibility());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_network),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the error and navigates back to the favourites screen.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof FavoritesFragment);
    }

    @Test
    public void aLoadedMapIsSavedAsAFavouriteThatTheFavouritesTabShows() throws Exception {
        start();
        laidOut(openMetroMaps().binding.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ServiceMapFragment);
        ServiceMapFragment fragment = (ServiceMapFragment) activity.findCurrentFragment();
        waitFor(() -> fragment.binding.mapImageView.getVisibility() == View.VISIBLE);
        MenuItem favourite = ((ActivityMainBinding) activity.binding).toolbar.getMenu().findItem(R.id.action_favorite);
        // Asserted with no wait: once the image is visible, the favourite item must already be
        // enabled.
        assertTrue(favourite.isEnabled());

        // Here the map is not yet a favourite, so the positive button saves it. The favourites tab
        // should then show one row.
        fragment.onOptionsItemSelected(favourite);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.favoritesScreen).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof FavoritesFragment);
        RecyclerView list = ((FavoritesFragment) activity.findCurrentFragment()).binding.favouritesRecyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
