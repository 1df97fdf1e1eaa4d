/*
 * Callback that receives one camera change event as its result.
 */
package app.stop.info;

import map.CameraChangeEvent;

public interface ResultListener {
    void onResult(CameraChangeEvent event);
}
