// Stand-in for the Google Maps SDK's OnMapReadyCallback.
package com.google.android.gms.maps;

/** Told once the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
