package map;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * The camera position the map came to rest at.
 */
public final class CameraChangeEvent {
    public final CameraPosition position;

    public CameraChangeEvent(CameraPosition position) {
        this.position = position;
    }
}
