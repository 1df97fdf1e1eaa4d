/*
 * Exposes the last-visited scheduled journeys URI, which is the shared base URI plus one path
 * segment.
 */
package app.favorites3;

import android.net.Uri;

public abstract class LastVisitedScheduledJourneysUris {
    public static final Uri CONTENT_URI = ContentUris2.authorityUri.buildUpon().appendPath("last_visited_scheduled_journeys").build();
}
