/*
 * A map screen that loads stops inside the visible area through a cursor loader once the camera is
 * zoomed in far enough, adding one marker per stop. onResult reacts to camera changes. At or above
 * thresholdZoom it packs the visible corners and style filter into a bundle and starts or restarts
 * loader 0; below it, it clears the markers and shows a zoom warning. onCreateLoader turns that
 * bundle into a SQL selection over the stops content URI. onLoadFinished maps the rows to stops,
 * adds markers for codes not yet drawn and replaces loadedStopCodes with the codes it saw. A stop
 * code in the arguments moves the camera to that stop and opens its info window once its marker
 * appears.
 */
package com.calrofen.interurbanos.presentation.map;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.lambdas.CaptureLambda;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.map.error.MapError;
import com.calrofen.interurbanos.view.ClearableEditText;

import editor.EditorActionListener;

import focus.FocusChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import app.route.LineInfo;
import app.route.LineRegistry;

import app.map.GoogleMapController;

import map.CameraChangeEvent;
import map.InfoWindowHolder;

import stops.StopCursorMapper;

import fragment.listeners.BaseGmsMapFragment;
import fragment.listeners.MapArguments;
import fragment.listeners.MapClickListener;
import fragment.listeners.StopInfoWindowAdapter;
import fragment.listeners.StopLoadCallback;

import app.stop.info.ItemClickListener;
import app.stop.info.StopViewAdapter;
import app.stop.info.StopInfo;

import org.json.JSONException;

import prefs.AppPreferences;

import provider.StopContractUris;

import app.reporting.CrashReporter;

import app.sessions.TransportScreenHelper;

import app.search.SearchController;

import app.search.views.SearchBarViews;

/**
 * Fragment that shows the map.
 */
public final class MapFragment extends BaseGmsMapFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final TransportScreenHelper COMPANION = new TransportScreenHelper(20);
    /**
     * Codes of stops already drawn, checked in onLoadFinished so that a repeated query does not
     * add a second marker for the same stop. It is emptied whenever the markers are cleared, so
     * they get redrawn.
     */
    public final ArrayList loadedStopCodes = new ArrayList();
    public final LineRegistry styleResolver = new LineRegistry();
    /**
     * Built in T. onResult skips querying while this is null, and onCreateLoader and
     * onLoadFinished throw NullPointerException if it is null.
     */
    public MapArguments stopsLoader;
    public SearchController searchHelper;
    /**
     * Created in G with duration -2, Snackbar.LENGTH_INDEFINITE, so it stays up until dismissed.
     * onResult and resetSearch show or dismiss it.
     */
    public Snackbar zoomWarningSnackbar;
    /**
     * Set together in onMapReady when the arguments name a stop. onLoadFinished needs both to be
     * set to open that stop's info window, then clears both so it happens only once.
     */
    public boolean hasPendingStop;
    public String pendingStopCode;

    /**
     * Style ids used to filter stops. The first entry also chooses the initial and threshold zoom
     * in readInitialZoom and readThresholdZoom.
     */
    public int[] mapStyles;

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        this.d0(true);
        CrashReporter.logEvent("Map", "Open");
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.G(inflater, container, savedInstanceState);
        Objects.requireNonNull(result);
        View snackBarView = (zoomWarningSnackbar = Snackbar.make(result, t(R.string.label_map_zoom_warning), -2)).getView();
        if (snackBarView != null) {
            snackBarView.setBackgroundResource(R.drawable.bg_snackbar);
        }
        if (G != null) {
            mapStyles = X().getIntArray("KEY_ARGUMENT_MAP_STYLES");
            backEnabled = X().getBoolean("KEY_ARGUMENT_BACK_ENABLED", false);
        }

        return result;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void T(View view, Bundle savedInstanceState) {
        super.T(view, savedInstanceState);
        if (this.backEnabled) {
            SearchBarViews searchBar = gmsBinding;
            Objects.requireNonNull(searchBar);
            searchBar.getBackButton().setVisibility(View.VISIBLE);
            searchBar = gmsBinding;
            Objects.requireNonNull(searchBar);
            searchBar.getBackButton().setOnClickListener(new MapClickListener(this, 0));
        }

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // Camera events that arrive before this assignment start no query, because onResult skips
        // a null stopsLoader.
        stopsLoader = new MapArguments(this, mapStyles, loaderManager);
        SearchBarViews searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        ClearableEditText searchEditText = searchBar.getSearchEditText();
        ContentResolver contentResolver = Y().getContentResolver();
        int[] styles = mapStyles;
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        RecyclerView resultsView = searchBar.getSearchResultsRecyclerView();
        CaptureLambda callback = new CaptureLambda(6, this);
        searchHelper = new SearchController(searchEditText, contentResolver, loaderManager, styles, resultsView, callback);
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchIcon().setOnClickListener(new MapClickListener(this, 1));
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchEditText().setOnFocusChangeListener(new FocusChangeListener(2, this));
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchEditText().setOnEditorActionListener(new EditorActionListener(1, this));
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getOpenServiceMapsButton().setOnClickListener(new MapClickListener(this, 2));
    }

    @Override
    public final void onMapReady() {
        super.onMapReady();
        loadedStopCodes.clear();
        if (G != null) {
            String stopCode = X().getString("KEY_ARGUMENT_MAP_STOPCODE");
            if (stopCode != null) {
                float lat = X().getFloat("KEY_ARGUMENT_MAP_LATITUDE");
                float lng = X().getFloat("KEY_ARGUMENT_MAP_LONGTITUDE");
                pendingStopCode = stopCode;
                hasPendingStop = true;
                moveCamera(lat, lng, 17.0F, false);
            } else {
                mapStyles = X().getIntArray("KEY_ARGUMENT_MAP_STYLES");
                GoogleMapController controller = mapState;
                if (controller != null) {
                    controller.moveCamera(initialLatitude, initialLongitude, initialZoom);
                }
            }
        } else {
            GoogleMapController controller = mapState;
            if (controller != null) {
                controller.moveCamera(initialLatitude, initialLongitude, initialZoom);
            }
        }

    }

    @Override
    public final void onResult(CameraChangeEvent event) {
        this.updateLocationButton();
        // A threshold equal to the current zoom still loads stops. Below the threshold, the
        // markers and loadedStopCodes are cleared together so that zooming back in redraws every
        // stop.
        if (event.position.zoom >= thresholdZoom) {
            Snackbar snackbar = zoomWarningSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }

            GoogleMapController controller = mapState;
            Objects.requireNonNull(controller);
            Objects.requireNonNull(controller.googleMap);
            LatLngBounds bounds = controller.googleMap.getProjection().getVisibleRegion().latLngBounds;
            MapArguments loaderArguments = stopsLoader;
            if (loaderArguments != null) {
                Bundle bundle = new Bundle();
                LatLng corner = bounds.southwest;
                bundle.putDouble("KEY_LOADER_SW_LAT", corner.latitude);
                corner = bounds.southwest;
                bundle.putDouble("KEY_LOADER_SW_LONG", corner.longitude);
                corner = bounds.northeast;
                bundle.putDouble("KEY_LOADER_NE_LAT", corner.latitude);
                corner = bounds.northeast;
                bundle.putDouble("KEY_LOADER_NE_LONG", corner.longitude);
                // onCreateLoader counts its style placeholders from loaderArguments.insets, and
                // this entry supplies their values from the same array, which keeps the number of
                // placeholders and arguments equal.
                bundle.putIntArray("KEY_LOADER_STYLE", loaderArguments.insets);
                LoaderManager layout = loaderArguments.loaderManager;
                // An existing loader is restarted so the new bounds take effect, because
                // initLoader on an existing id keeps the old loader and ignores the new bundle.
                if (layout.getLoader(0) != null) {
                    layout.restartLoader(0, bundle, this);
                } else {
                    layout.initLoader(0, bundle, this);
                }
            }
        } else {
            loadedStopCodes.clear();
            GoogleMapController controller = mapState;
            Objects.requireNonNull(controller);
            controller.clear();
            Snackbar snackbar = zoomWarningSnackbar;
            if (snackbar != null) {
                snackbar.show();
            }
        }

    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor cursor = (Cursor) data;
        MapArguments loaderArguments = stopsLoader;
        Objects.requireNonNull(loaderArguments);
        if (loader.getId() == 0) {
            Objects.requireNonNull(cursor);
            ArrayList stops = new ArrayList();
            if (cursor.moveToFirst()) {
                do {
                    stops.add(StopCursorMapper.map(cursor));
                } while (cursor.moveToNext());
            }

            MapFragment fragment = loaderArguments.mapFragment;
            ArrayList newCodes = new ArrayList();
            Iterator iterator = stops.iterator();

            while (iterator.hasNext()) {
                Stop stop = (Stop) iterator.next();

                try {
                    // A stop whose code is already in loadedStopCodes keeps its existing marker;
                    // only new codes are passed to addMarker.
                    if (!fragment.loadedStopCodes.contains(stop.getCode())) {
                        GoogleMapController controller = fragment.mapState;
                        Objects.requireNonNull(controller);
                        InfoWindowHolder marker = controller.addMarker(fragment.createMarkerItem(stop));
                        // Compares the codes with Objects.equals, so a null code from a stop
                        // cannot throw here. The info window opens only if addMarker returned a
                        // marker.
                        if (fragment.hasPendingStop && fragment.pendingStopCode != null
                                && Objects.equals(stop.getCode(), fragment.pendingStopCode)) {
                            fragment.hasPendingStop = false;
                            fragment.pendingStopCode = null;
                            if (marker != null) {
                                marker.showInfoWindow();
                            }
                        }
                    }

                    // Every stop in the result is recorded, new or old, so after the swap at the
                    // end loadedStopCodes matches this result. A stop whose createMarkerItem
                    // throws JSONException is reported as non-fatal and left out, so the next load
                    // tries it again.
                    String code = stop.getCode();
                    newCodes.add(code);
                } catch (JSONException e) {
                    CrashReporter.recordNonFatal(new MapError(e));
                }
            }

            fragment.loadedStopCodes.clear();
            fragment.loadedStopCodes.addAll(newCodes);
        }

    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MapArguments loaderArguments = stopsLoader;
        Objects.requireNonNull(loaderArguments);
        Context context = o();
        Loader<Cursor> loader;
        if (args != null && id == 0) {
            Uri uri = StopContractUris.CONTENT_URI;
            double swLat = args.getDouble("KEY_LOADER_SW_LAT");
            double swLong = args.getDouble("KEY_LOADER_SW_LONG");
            double neLat = args.getDouble("KEY_LOADER_NE_LAT");
            // Example: swLong 170.0 and neLong -170.0 give swLong > neLong, so the OR form matches
            // ZLONGITUDE ≥ 170 or ≤ -170. The closing parenthesis is appended to whichever form is
            // chosen.
            double neLong = args.getDouble("KEY_LOADER_NE_LONG");
            // Bounds crossing the antimeridian match either side of the longitude range.
            String selection = (swLong <= neLong ? "(? <= ZLATITUDE AND ZLATITUDE<= ?) AND (? <= ZLONGITUDE AND ZLONGITUDE <= ?"
                    : "(? <= ZLATITUDE AND ZLATITUDE<= ?) AND (? <= ZLONGITUDE OR ZLONGITUDE <= ?").concat(")");
            int[] styles = loaderArguments.insets;
            if (styles != null) {
                // Example: styles {3, 5} append " AND (? =ZSTYLE OR ? =ZSTYLE)". A null array adds
                // no style clause at all.
                String styleSelection = selection + " AND (";
                int length = styles.length;
                for (int i = 0; i < length; i++) {
                    if (i != 0) {
                        styleSelection = styleSelection + " OR ";
                    }
                    styleSelection = styleSelection + "? =ZSTYLE";
                }
                selection = styleSelection + ")";
            }
            int[] styleArgs = args.getIntArray("KEY_LOADER_STYLE");
            // The arguments follow the placeholder order: south latitude, north latitude, west
            // longitude, east longitude, then one string per style.
            Object[] selectionArgs = new String[]{String.valueOf(swLat), String.valueOf(neLat), String.valueOf(swLong), String.valueOf(neLong)};
            if (styleArgs != null) {
                ArrayList styleValues = new ArrayList(styleArgs.length);
                for (int style : styleArgs) {
                    styleValues.add(String.valueOf(style));
                }
                Object[] extraArgs = styleValues.toArray(new String[0]);
                int extraLength = extraArgs.length;
                // copyOf grows the array to 4 + n and keeps the four bounds in slots 0 to 3, and
                // arraycopy puts the style values after them. For example, styles {3, 5} give six
                // arguments. copyOf keeps the String[] runtime type that the cast below depends
                // on.
                selectionArgs = Arrays.copyOf(selectionArgs, 4 + extraLength);
                System.arraycopy(extraArgs, 0, selectionArgs, 4, extraLength);
            }
            Objects.requireNonNull(context);
            String[] selectionStrings = (String[]) selectionArgs;
            // Results are sorted by ZNAME, so markers are added in name order.
            loader = new CursorLoader(context, uri, null, selection, selectionStrings, "ZNAME");
        } else {
            loader = null;
        }
        Objects.requireNonNull(loader);
        return loader;
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        GoogleMapController controller = mapState;
        Objects.requireNonNull(controller);
        controller.clear();
        loadedStopCodes.clear();
    }

    @Override
    public final int getToolbarColor() {
        return R.color.transparent;
    }

    @Override
    public final String getScreenName() {
        return "map";
    }

    @Override
    public final androidx.datastore.preferences.protobuf.o_2 getTransportHeader() {
        return null;
    }

    @Override
    public final boolean shouldShowSearchBar() {
        return true;
    }

    @Override
    public final boolean showToolbar() {
        return false;
    }

    @Override
    public final boolean isLightStatusBar() {
        Context context = o();
        if (context != null) {
            return !AppPreferences.isDarkMode(context);
        }

        return true;
    }

    @Override
    public final boolean isLocationButtonEnabled() {
        // Service maps are always available.
        return true;
    }

    @Override
    public final boolean isLocationTrackingEnabled() {
        Bundle b = G;
        return pendingStopCode == null && (b == null || b.getString("KEY_ARGUMENT_MAP_STOPCODE") == null);
    }

    @Override
    public final StopViewAdapter getCameraListener() {
        return new StopInfoWindowAdapter(this, styleResolver);
    }

    @Override
    public final ItemClickListener getInfoWindowClickListener() {
        return new StopLoadCallback(this);
    }

    /**
     * Puts the search bar back in its idle state: search icon, empty and unfocused field, hidden
     * results, visible service-maps button, and a visible back button when backEnabled is set. It
     * also re-shows the zoom warning when the camera sits below thresholdZoom.
     */
    public final void resetSearch() {
        SearchBarViews searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchIcon().setImageResource(R.drawable.ic_search);
        GoogleMapController controller = mapState;
        if (controller != null) {
            Objects.requireNonNull(controller.googleMap);
            if (controller.googleMap.getCameraPosition().zoom < thresholdZoom) {
                Snackbar snackbar = zoomWarningSnackbar;
                if (snackbar != null) {
                    snackbar.show();
                }
            }
        }

        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchEditText().setText("");
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getSearchEditText().clearFocus();
        searchBar.getSearchResultsRecyclerView().setVisibility(View.GONE);
        if (backEnabled) {
            searchBar = gmsBinding;
            Objects.requireNonNull(searchBar);
            searchBar.getBackButton().setVisibility(View.VISIBLE);
        }

        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        searchBar.getOpenServiceMapsButton().setVisibility(View.VISIBLE);
        Context context = o();
        searchBar = gmsBinding;
        Objects.requireNonNull(searchBar);
        t51.s(context, searchBar.getSearchEditText());
    }

    @Override
    public final double readInitialLatitude() {
        return super.readInitialLatitude();
    }

    @Override
    public final float readInitialZoom() {
        int[] styles = mapStyles;
        return styles != null && styles.length != 0 ? styleResolver.getLine(styles[0]).getMaxZoom() : super.readInitialZoom();
    }

    @Override
    public final float readThresholdZoom() {
        int[] styles = mapStyles;
        return styles != null && styles.length != 0 ? styleResolver.getLine(styles[0]).getMaxZoom() : super.readThresholdZoom();
    }

    /**
     * Parses the stop's string coordinates with Double.parseDouble. It stores the stop's full JSON
     * text as marker data, along with the stop's name and the map icon of the line for its style.
     * A JSONException from toJSONObject propagates to onLoadFinished, which catches it.
     */
    public final StopInfo createMarkerItem(Stop stop) throws JSONException {
        LineInfo line = styleResolver.getLine(stop.getStyle());
        String latitude = stop.getLatitude();
        double lat = Double.parseDouble(latitude);
        String longitude = stop.getLongitude();
        double lng = Double.parseDouble(longitude);
        String name = stop.getName();
        String stopData = stop.toJSONObject().toString();
        int icon = line.getMapIcon();
        return new StopInfo(name, stopData, lat, lng, icon);
    }

    /**
     * Read from the arguments in G. T and resetSearch show the back button only when this is true.
     */
    public boolean backEnabled;

}
