/*
 * Exposes the recent-items URI, which is the shared base URI plus one path segment.
 */
package app.favorites3;

import android.net.Uri;

public abstract class RecentItemsUris {
    public static final Uri CONTENT_URI = ContentUris2.authorityUri.buildUpon().appendPath("recent_items").build();
}
