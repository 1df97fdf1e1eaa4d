// Stand-in for Remote Config's defaults cache: keeps the last defaults container put in it.
package qd;

import tasks.Task;

/** Holds the default values container. */
public final class DefaultsCache {
    private volatile d_2 container;

    /** put: stores the container and hands back a finished task with it. */
    public Task d(d_2 defaults) {
        container = defaults;
        return new Task(defaults, null);
    }

    public String get(String key) {
        d_2 current = container;
        return current == null ? null : current.configs.optString(key, null);
    }
}
