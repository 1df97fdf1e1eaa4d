/*
 * Robolectric tests of MainActivity's map tab, driven through a GoogleMap test double. openMap()
 * builds the activity, waits for startup, taps the map item in the bottom navigation and waits
 * until MapFragment's map has markers. Tests then move the camera, click markers and info windows,
 * search, or press the location button, using waitFor to poll for results the fragment loads
 * asynchronously. Location tests set up permission grants, providers and fixes on the shadows
 * before openMap, so the fragment sees them when it starts.
 */
package com.calrofen.interurbanos.presentation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import databinding.ActivityMainBinding;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * A class rule: one Backend instance serves every test in this class.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    /**
     * Held in a field so tests can reach the current fragment after openMap has built the
     * activity.
     */
    private MainActivity activity;

    /**
     * Collects marker titles in the map's order; callers only use contains, so the order does not
     * matter.
     */
    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** Taps the Map tab and waits until the stops around the start camera are on the map. */
    private GoogleMap openMap() throws InterruptedException {
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nfcReaderEnabled serves as the sign that MainActivity's startup has finished before the
        // tab is tapped.
        waitFor(() -> activity.nfcReaderEnabled);
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.mapScreen).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof MapFragment);
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();
        // Waits for both the map and at least one marker, so the returned map already shows the
        // stops around the start camera.
        waitFor(() -> fragment.mapState.googleMap != null && !fragment.mapState.googleMap.getMarkers().isEmpty());
        return fragment.mapState.googleMap;
    }

    @Test
    public void theMapTabShowsTheStopsAroundTheStartAndReloadsWhereTheCameraRests() throws Exception {
        GoogleMap map = openMap();
        // The start camera uses zoom 15.5. Sol is in range there and Moncloa is not. After the
        // camera moves to 40.4349, -3.719 at zoom 16, the fragment reloads and Moncloa appears.
        assertEquals(15.5f, map.getCameraPosition().zoom, 0.001f);
        assertTrue(titles(map).toString(), titles(map).contains("Sol"));
        assertFalse(titles(map).contains("Moncloa"));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.4349, -3.719), 16f));
        waitFor(() -> titles(map).contains("Moncloa"));
    }

    @Test
    public void zoomedOutTheMarkersGoAndAWarningShows() throws Exception {
        GoogleMap map = openMap();
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();

        // At zoom 12 the fragment clears every marker and queues its zoom warning snackbar.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.4168, -3.7038), 12f));
        waitFor(() -> map.getMarkers().isEmpty());
        assertTrue(fragment.zoomWarningSnackbar.isShownOrQueued());
    }

    @Test
    public void aStopsInfoWindowShowsItAndItsTapOpensThatStopsTimeList() throws Exception {
        GoogleMap map = openMap();
        Marker sol = null;
        // Keeps the last marker with that title; assertNotNull fails the test if there is none.
        for (Marker marker : map.getMarkers()) {
            if ("Puerta del Sol".equals(marker.getTitle())) {
                sol = marker;
            }
        }
        assertNotNull(sol);

        map.performMarkerClick(sol);
        View window = map.getInfoWindow();
        assertEquals("Puerta del Sol", ((TextView) window.findViewById(R.id.textViewWindowTitle)).getText().toString());

        map.performInfoWindowClick();
        waitFor(() -> activity.findCurrentFragment() instanceof TimeListFragment);
        TimeListFragment timeList = (TimeListFragment) activity.findCurrentFragment();
        // The time list receives the marker's stop code "6_101" under KEY_ARGUMENT_STOP_CODE.
        assertEquals("6_101", timeList.requireArguments().getString("KEY_ARGUMENT_STOP_CODE"));
    }

    @Test
    public void theTimeListsMapActionOpensTheMapAtThatStopWithItsInfoWindowAndABackButton() throws Exception {
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.nfcReaderEnabled);
        // Builds the arguments for the stop-in-map action: the coordinates that bring Moncloa into
        // view in the first test, stop code "4_61", and the back flag.
        Bundle bundle = new Bundle();
        bundle.putFloat("KEY_ARGUMENT_MAP_LATITUDE", 40.4349f);
        bundle.putFloat("KEY_ARGUMENT_MAP_LONGTITUDE", -3.719f);
        bundle.putString("KEY_ARGUMENT_MAP_STOPCODE", "4_61");
        bundle.putBoolean("KEY_ARGUMENT_BACK_ENABLED", true);
        activity.getNavigator().navigate(R.id.actionToStopInMap, bundle);
        waitFor(() -> activity.findCurrentFragment() instanceof MapFragment);
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();
        // Waits for an open info window, not just markers, because this route opens the given
        // stop's window.
        waitFor(() -> fragment.mapState.googleMap != null && fragment.mapState.googleMap.getInfoWindowMarker() != null);

        GoogleMap map = fragment.mapState.googleMap;
        // A single stop is shown at zoom 17, against 15.5 for the default start.
        assertEquals(17f, map.getCameraPosition().zoom, 0.001f);
        assertTrue(map.getInfoWindowMarker().getSnippet().contains("4_61"));
        assertEquals(View.VISIBLE, fragment.gmsBinding.getBackButton().getVisibility());
    }

    @Test
    public void withLocationAllowedTheMapGoesToTheDevicesFixAndTheButtonShowsItIsThere() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Grants fine location, enables GPS and simulates a current-time fix at Moncloa's
        // coordinates, all before the map opens.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4349);
        fix.setLongitude(-3.719);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        GoogleMap map = openMap();
        waitFor(() -> titles(map).contains("Moncloa"));
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();
        // The camera centres on the fix to within 1e-6 degrees, my-location is on, and the
        // location button uses the "known" tint.
        assertEquals(40.4349, map.getCameraPosition().target.latitude, 1e-6);
        assertTrue(map.isMyLocationEnabled());
        assertEquals(application.getColor(R.color.map_button_location_known),
                fragment.gmsBinding.getLocationButton().getIconTint().getDefaultColor());
    }

    @Test
    public void searchingAStopByNameListsItAndPickingItTakesTheMapThere() throws Exception {
        GoogleMap map = openMap();
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();
        fragment.gmsBinding.getSearchIcon().performClick();
        // Typing "Tribu" is expected to match exactly one stop; the results list is then measured
        // and laid out so its first view holder exists to be tapped.
        fragment.gmsBinding.getSearchEditText().setText("Tribu");
        RecyclerView results = fragment.gmsBinding.getSearchResultsRecyclerView();
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1000);

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the result moves the camera to zoom 17, opens Tribunal's info window and hides
        // the results list.
        waitFor(() -> map.getInfoWindowMarker() != null);
        assertEquals("Tribunal", map.getInfoWindowMarker().getTitle());
        assertEquals(17f, map.getCameraPosition().zoom, 0.001f);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void withLocationRefusedBeforeTheLocationButtonOffersTheAppSettings() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Stores LOCATION_PERMISION_FIRST_TIME as false in userSettings before start, with no
        // permission granted. The button then shows the "unknown" tint, and a tap brings up the
        // permanently-denied dialog instead of a permission request.
        application.getSharedPreferences("userSettings", 0).edit().putBoolean("LOCATION_PERMISION_FIRST_TIME", false).commit();
        openMap();
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();
        assertEquals(application.getColor(R.color.map_button_location_unkonwon),
                fragment.gmsBinding.getLocationButton().getIconTint().getDefaultColor());

        fragment.gmsBinding.getLocationButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(application.getString(R.string.error_location_permission_permanently_denied),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the app details settings screen; the URI's scheme-specific
        // part is this package name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(application).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(application.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void withLocationOffTheLocationButtonOpensTheLocationSettings() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted but location is switched off, so a tap on the button starts the
        // system location settings.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        openMap();
        MapFragment fragment = (MapFragment) activity.findCurrentFragment();

        fragment.gmsBinding.getLocationButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(application).getNextStartedActivity().getAction());
    }
}
