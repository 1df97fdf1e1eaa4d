package analytics;

import android.content.Context;

import app.route.LineRegistry;

/** Counts per transport how often the time list is opened ("audience_counters" preferences). */
public final class AudienceTracker {
    public final Context context;
    public final LineRegistry styleResolver = new LineRegistry();

    public AudienceTracker(Context context) {
        this.context = context;
    }
}
