/*
 * Turns a map of event parameters into a Bundle and passes it, with the event name, to the
 * FirebaseAnalytics instance obtained for the given context.
 */
package tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.r1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Sends the app's analytics events to Firebase Analytics.
 */
public final class AnalyticsTracker {
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /** Numbers stay numbers; any other value is sent as its text. */
    public void logEvent(Map<?, ?> params, String name) {
        Bundle bundle = new Bundle();
        // A null map still sends the event, with an empty bundle.
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                String key = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                // Integer and Long go in as long, other Number types such as Float or Short as
                // double, the rest as text: {count=3, ratio=0.5f, line=null} gives long 3, double
                // 0.5 and the string "null".
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        analytics.a.f(new r1_2(analytics.a, null, name, bundle, false));
    }
}
