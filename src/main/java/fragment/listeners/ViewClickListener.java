/*
 * Handles taps on the base map screen's buttons, chosen by the action code from construction. Code
 * 0 goes back through the host activity, and codes 1 and 2 both centre the camera on the last
 * known location. Any other code asks the location helper for a fresh update. Centring falls back
 * to a location request when no fix is stored. The update request hands its outcome to a
 * FragmentCallback with index 1.
 */
package fragment.listeners;

import android.location.Location;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.functions.LocationHelper;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final BaseGmsMapFragment owner;

    public ViewClickListener(BaseGmsMapFragment baseGmsMapFragment, int i) {
        this.action = i;
        this.owner = baseGmsMapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BaseGmsMapFragment baseGmsMapFragment = this.owner;
        switch (i) {
            case 0: {
                ComponentActivity activity = baseGmsMapFragment.m();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                // Centre the camera on the last known location, or ask for one if there is none yet
                LocationHelper locationHelper = baseGmsMapFragment.locationHelper;
                // This null-safe read covers both a missing helper and a helper without a fix yet.
                // The camera moves only when both exist.
                if ((locationHelper != null ? locationHelper.lastLocation : null) != null) {
                    Location lastLocation = locationHelper.lastLocation;
                    double latitude = lastLocation.getLatitude();
                    Location currentLocation = baseGmsMapFragment.locationHelper.lastLocation;
                    // The zoom is raised slightly over the current level, so 15.0 becomes 15.02.
                    baseGmsMapFragment.moveCamera(latitude, currentLocation.getLongitude(), baseGmsMapFragment.getCurrentZoom() + 0.02F, true);
                } else {
                    baseGmsMapFragment.requestLocation();
                }
                return;
            }
            case 2: {
                LocationHelper locationHelper = baseGmsMapFragment.locationHelper;
                if ((locationHelper != null ? locationHelper.lastLocation : null) != null) {
                    Location lastLocation = locationHelper.lastLocation;
                    double latitude = lastLocation.getLatitude();
                    Location currentLocation = baseGmsMapFragment.locationHelper.lastLocation;
                    baseGmsMapFragment.moveCamera(latitude, currentLocation.getLongitude(), baseGmsMapFragment.getCurrentZoom() + 0.02F, true);
                } else {
                    baseGmsMapFragment.requestLocation();
                }
                return;
            }
            default: {
                LocationHelper locationHelper = baseGmsMapFragment.locationHelper;
                if (locationHelper != null) {
                    // Without a helper, nothing happens. With one, the fragment's stored location
                    // request is used, and the index 1 callback either requests a location on
                    // success or asks for permission again on failure.
                    locationHelper.requestLocationUpdate(true, baseGmsMapFragment.locationRequest, new FragmentCallback(baseGmsMapFragment, 1));
                }
                return;
            }
        }
    }
}
