// Stand-in for Firebase Remote Config's component: one remote config per namespace.
package pd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Hands out the remote config of a namespace, creating it once. */
public final class j_2 {
    private final Context context;
    private final Map<String, b_2> configs = new HashMap<>();

    public j_2(Context context) {
        this.context = context;
    }

    public synchronized b_2 a(String namespace) {
        b_2 config = configs.get(namespace);
        if (config == null) {
            config = new b_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
