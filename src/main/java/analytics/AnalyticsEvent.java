/*
 * Base for named analytics events that carry an optional parameter map; putParam stores each value
 * under the key vg1.E returns for its integer id.
 */
package analytics;

import com.google.android.gms.internal.ads.vg1;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import util.IndexMessageFormatter;

public abstract class AnalyticsEvent {
    public HashMap params;

    abstract public String getEventName();

    public final void putParam(int i, Object value) {
        IndexMessageFormatter.checkNotNull(i, "paramName");
        Intrinsics.checkNotNullParameter(value, "value");
        // The map stays null until the first putParam, so an event with no parameters hands null
        // to each tracker in AnalyticsLogger.send.
        if (params == null) {
            this.params = new HashMap();
        }
        HashMap hashMap = this.params;
        Intrinsics.checkNotNull(hashMap);
        hashMap.put(vg1.E(i), value);
    }
}
