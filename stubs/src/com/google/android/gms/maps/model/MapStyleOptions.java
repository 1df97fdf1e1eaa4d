// Stand-in for the Google Maps SDK's MapStyleOptions: the JSON style of the base map.
package com.google.android.gms.maps.model;

/** A map style given as JSON. */
public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
