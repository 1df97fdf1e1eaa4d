package app.stop.info;

/**
 * Told once the map controller holds a ready map.
 */
public interface MapReadyCallback {
    void onMapReady();
}
