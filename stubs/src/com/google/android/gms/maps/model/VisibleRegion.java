// Stand-in for the Google Maps SDK's VisibleRegion: the part of the map the view shows.
package com.google.android.gms.maps.model;

/** The bounds of what the map view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
