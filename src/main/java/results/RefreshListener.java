package results;

import androidx.activity.result.ActivityResultCallback;

import app.stop.info.ItemClickListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

import fragment.listeners.BaseGmsMapFragment;
import fragment.listeners.FragmentCallback;

import map.InfoWindowHolder;

/**
 * Map screen callbacks by kind: 0 back from the location settings (checks them again), 1 the
 * location permission answer (starts location updates when any was granted), 22 an info window tap
 * (handed to the target ItemClickListener).
 */
public final class RefreshListener implements ActivityResultCallback<Object>, GoogleMap.OnInfoWindowClickListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        BaseGmsMapFragment fragment = (BaseGmsMapFragment) target;
        if (kind == 0) {
            if (fragment.locationHelper != null) {
                fragment.locationHelper.checkLocationSettings(false, fragment.getSettingsLauncher(), new FragmentCallback(fragment, 0));
            }
        } else if (((Map<?, ?>) result).containsValue(Boolean.TRUE)) {
            fragment.locationHelper.requestLocationUpdate(false, fragment.locationRequest, new FragmentCallback(fragment, 1));
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        ((ItemClickListener) target).onItemClick(new InfoWindowHolder(marker));
    }
}
