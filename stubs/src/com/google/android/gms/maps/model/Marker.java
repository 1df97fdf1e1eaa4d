// Stand-in for the Google Maps SDK's Marker: a marker kept in memory by its map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** One marker on a map. */
public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    /** Shows this marker's info window, built by the map's InfoWindowAdapter. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
