package camera;

import map.CameraChangeEvent;

/**
 * Told of each camera change of the map.
 */
public interface CameraIdleListener {
    void onCameraChange(CameraChangeEvent event);
}
