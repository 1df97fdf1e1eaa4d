/*
 * Decides whether a cached entry counts as expiring, using a one-hour margin against the wall
 * clock. One shared validator is built on the first getInstance call. That call also creates the
 * shared Analytics object with 24 if none exists yet and hands it to the validator.
 */
package app.cache;

import android.text.TextUtils;

import app.entries.CacheEntry;
import app.favorites2.Analytics;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class CacheValidator {
    public static CacheValidator instance;
    public static final long maxAgeSeconds = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern keyPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final Analytics storage;

    public CacheValidator(Analytics analytics) {
        this.storage = analytics;
    }

    /**
     * Lazily creates the shared Analytics before the validator, so the validator is always built
     * with whatever Analytics.instance holds at that moment.
     */
    public static CacheValidator getInstance() {
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(24);
        }
        final Analytics analytics = Analytics.instance;
        if (instance == null) {
            instance = new CacheValidator(analytics);
        }
        return instance;
    }

    public final boolean isValid(final CacheEntry cacheEntry) {
        // True when the entry has no value or runs out within maxAgeSeconds from now
        if (TextUtils.isEmpty(cacheEntry.value)) return true;
        final long startTime = cacheEntry.storedAtSeconds;
        final long duration = cacheEntry.durationSeconds;
        final long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Example: stored at 10000 with duration 3000 ends at 13000, and with now 10000 the test
        // is 13000 < 13600, so true; duration 4000 gives 14000 < 13600, so false.
        return (startTime + duration < now + maxAgeSeconds);
    }
}
