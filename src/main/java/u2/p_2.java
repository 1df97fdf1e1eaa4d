package u2;

import android.util.TypedValue;

/**
 * ResourcesCompat's per-thread TypedValue, under the short name the activities read.
 */
public final class p_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private p_2() {
    }
}
