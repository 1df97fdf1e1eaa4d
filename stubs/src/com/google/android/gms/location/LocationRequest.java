// Stand-in for fused location's LocationRequest: how often and how precisely to ask for fixes.
package com.google.android.gms.location;

/** A request for location updates. */
public final class LocationRequest {
    public final int priority;
    public final long intervalMillis;

    public LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }
}
