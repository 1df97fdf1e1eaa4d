/*
 * Holds an Android context together with a LineRegistry created fresh for each instance.
 */
package analytics;

import android.content.Context;

import app.route.LineRegistry;

public final class AnalyticsSetup {

    public final LineRegistry tracker;
    public final Context context;

    public AnalyticsSetup(Context context) {
        this.context = context;
        this.tracker = new LineRegistry();
    }
}
