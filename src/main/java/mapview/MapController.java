package mapview;

import app.stop.info.StopInfo;

import map.InfoWindowHolder;

/**
 * Places stop markers on a map and moves its camera.
 */
public interface MapController {
    InfoWindowHolder addMarker(StopInfo info);

    void clear();

    void moveCamera(double lat, double lon, float zoomLevel);
}
