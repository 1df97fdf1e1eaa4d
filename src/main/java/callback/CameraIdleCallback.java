package callback;

/**
 * Told whether a location step (settings check, update request) succeeded.
 */
public interface CameraIdleCallback {
    void onResult(boolean success);
}
