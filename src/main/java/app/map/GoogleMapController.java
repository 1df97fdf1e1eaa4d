/*
 * Controls a Google map for stops. Marker creation, clearing and camera moves are forwarded to
 * googleMap, which stays null until onMapReady stores it. onMapReady also installs two hooks: an
 * info-window adapter that asks listener for content, and a camera-idle hook that reports each
 * resting position to cameraListener. It then tells clusterHandler that the map is ready. Callers
 * that need markers should wait for that callback.
 */
package app.map;

import app.stop.info.MapReadyCallback;
import app.stop.info.ResultListener;
import app.stop.info.StopInfo;
import app.stop.info.StopViewAdapter;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calrofen.interurbanos.gms.map.MapViewWrapper;

import map.CameraChangeEvent;
import map.InfoWindowHolder;

import mapview.MapController;

/**
 * Map controller over the GoogleMap of a map view. Without a map, clear
 * and moveCamera do nothing and addMarker returns null.
 */
public final class GoogleMapController implements MapController, OnMapReadyCallback {

    /**
     * Read each time an info window opens, so it may be set or changed after the map is ready.
     */
    public StopViewAdapter listener;
    public MapViewWrapper mapView;
    public Context context;

    public GoogleMap googleMap;

    /**
     * Read only once, inside onMapReady, so it must be set before the map becomes ready or it is
     * never notified.
     */
    public MapReadyCallback clusterHandler;
    /**
     * Read on every camera-idle event, so it can be swapped at any time.
     */
    public ResultListener cameraListener;

    @Override
    public InfoWindowHolder addMarker(StopInfo info) {
        // Anchor (0.5, 1) puts the icon's bottom centre on the position.
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 1f).visible(true);
        options.position(new LatLng(info.latitude, info.longitude));
        options.title(info.name);
        options.snippet(info.code);
        // style is used as a drawable resource id for the marker icon.
        options.icon(BitmapDescriptorFactory.fromResource(info.style));
        // The options are built even without a map, but are then discarded.
        if (googleMap == null) {
            return null;
        }
        return new InfoWindowHolder(googleMap.addMarker(options));
    }

    @Override
    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void moveCamera(double lat, double lon, float zoomLevel) {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoomLevel));
        }
    }

    /**
     * Keeps the ready map, shows info windows through the listener, reports each camera rest to
     * the camera listener, then tells the ready callback.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the map's default window frame and makes the map call
                // getInfoContents for the inner view.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // With no listener this returns null, and the map falls back to its default
                // contents, showing title and snippet.
                return listener != null ? listener.getView(new InfoWindowHolder(marker)) : null;
            }
        });
        map.setOnCameraIdleListener(() -> {
            if (cameraListener != null) {
                cameraListener.onResult(new CameraChangeEvent(map.getCameraPosition()));
            }
        });
        if (clusterHandler != null) {
            clusterHandler.onMapReady();
        }
    }
}
