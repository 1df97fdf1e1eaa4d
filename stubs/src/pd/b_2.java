// Stand-in for FirebaseRemoteConfig: in-device defaults and activated values; there is no config server.
package pd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import qd.DefaultsCache;
import tasks.Task;

/** Remote config values: activated ones first, then the defaults. */
public final class b_2 {
    public final Context a;
    public final Executor c = wb.h_2.INSTANCE;
    public final DefaultsCache f = new DefaultsCache();
    public final Map<String, String> activated = new HashMap<>();
    public volatile androidx.emoji2.text.y_2 settings;

    public b_2(Context context) {
        this.a = context;
    }

    /** fetchAndActivate: no server answers, so the activated values stay as they are. */
    public Task a() {
        return new Task(Boolean.FALSE, null);
    }

    public String getString(String key) {
        synchronized (activated) {
            if (activated.containsKey(key)) {
                return activated.get(key);
            }
        }
        return f.get(key);
    }

    /** Reads a value as a boolean the way Remote Config does: "true", "1", "yes", "on" … are true. */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return value != null && value.matches("(?i)1|true|t|yes|y|on");
    }
}
