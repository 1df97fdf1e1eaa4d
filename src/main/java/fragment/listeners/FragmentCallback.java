package fragment.listeners;

import callback.CameraIdleCallback;

/**
 * Pairs a map fragment with an index: 0 is the location settings check once the map is ready
 * (asks for a fix, or for the permission first), 1 the location update request of the location
 * button (asks for the permission again when it was refused).
 */
public final class FragmentCallback implements CameraIdleCallback {
    public final int index;
    public final BaseGmsMapFragment owner;

    public FragmentCallback(BaseGmsMapFragment baseGmsMapFragment, int i) {
        this.index = i;
        this.owner = baseGmsMapFragment;
    }

    @Override
    public void onResult(boolean success) {
        if (index == 0) {
            if (success && owner.locationHelper != null && owner.locationHelper.hasPermission()) {
                owner.requestLocation();
            } else if (success) {
                owner.requestLocationPermissions(false);
            }
        } else if (success) {
            owner.requestLocation();
        } else {
            owner.requestLocationPermissions(true);
        }
    }
}
