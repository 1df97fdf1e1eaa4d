package app.functions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.location.LocationManagerCompat;

import callback.CameraIdleCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.lang.ref.WeakReference;

import fragment.listeners.BaseGmsMapFragment;

/**
 * Keeps the map screen's last location fix and its location updates, and checks that location
 * is switched on and allowed.
 */
public final class LocationHelper extends LocationCallback {
    public WeakReference<Activity> activityReference;
    public FusedLocationProviderClient locationClient;
    public Location lastLocation;
    public BaseGmsMapFragment locationListener;
    private boolean requestingUpdates;

    /** High accuracy (priority 100), a fix every 10 s. */
    public static LocationRequest createLocationRequest() {
        return new LocationRequest.Builder(100, 10000L).build();
    }

    public boolean isRequestingUpdates() {
        return requestingUpdates;
    }

    public boolean hasPermission() {
        Activity activity = activityReference != null ? activityReference.get() : null;
        return activity != null
                && (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Tells the callback whether location is switched on. When it is off and force is set, the
     * system's location settings are opened through the launcher.
     */
    public void checkLocationSettings(boolean force, ActivityResultLauncher<Intent> settingsLauncher, CameraIdleCallback callback) {
        Activity activity = activityReference.get();
        boolean enabled = activity != null && LocationManagerCompat.isLocationEnabled(
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        if (!enabled && force) {
            settingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        callback.onResult(enabled);
    }

    /**
     * Starts location updates when location is allowed and switched on, and then tells the callback
     * true; without the permission it tells it false. With location off, force opens the location
     * settings (their result checks the settings again).
     */
    public void requestLocationUpdate(boolean force, LocationRequest request, CameraIdleCallback callback) {
        if (!hasPermission()) {
            callback.onResult(false);
            return;
        }
        checkLocationSettings(force, locationListener.getSettingsLauncher(), enabled -> {
            if (enabled) {
                requestingUpdates = true;
                locationClient.requestLocationUpdates(request, this, Looper.getMainLooper());
                callback.onResult(true);
            }
        });
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
            lastLocation = location;
            if (locationListener != null) {
                locationListener.updateLocationButton();
            }
        }
    }
}
