// Stand-in for the Google Maps SDK's BitmapDescriptor: names the drawable resource of a marker icon.
package com.google.android.gms.maps.model;

/** A marker icon, kept as its drawable resource id. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
