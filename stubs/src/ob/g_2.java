// Stand-in for FirebaseApp: the default app of the process, holding the application context.
package ob;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The default Firebase app and the components it hands out. */
public final class g_2 {
    private static g_2 instance;
    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2(Context context) {
        this.context = context;
    }

    /** getInstance: the app of this process, set up on first use with the application context. */
    public static synchronized g_2 c() {
        if (instance == null) {
            Context application = android.app.ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new g_2(application);
        }
        return instance;
    }

    /** get: the app's component of the given type. */
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == pd.j_2.class) {
            component = new pd.j_2(context);
            components.put(type, component);
        }
        return type.cast(component);
    }
}
