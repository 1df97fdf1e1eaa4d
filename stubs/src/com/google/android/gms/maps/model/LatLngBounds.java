// Stand-in for the Google Maps SDK's LatLngBounds: a south-west and a north-east corner.
package com.google.android.gms.maps.model;

/** A rectangle on the map; the east edge may lie west of the west edge across the antimeridian. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
