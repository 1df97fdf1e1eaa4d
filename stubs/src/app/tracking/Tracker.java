// Stand-in for the Crashlytics core: start time, custom keys and the session it writes to.
package app.tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Crash reporting state of this process. */
public final class Tracker {
    public final long startTime = System.currentTimeMillis();
    public final Session session = new Session();
    public final Map<String, String> customValues = new ConcurrentHashMap<>();

    public void setCustomValue(String key, String value) {
        customValues.put(key, value);
    }
}
