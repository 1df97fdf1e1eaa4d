/*
 * Exposes the favorites URI, which is the shared base URI plus the segment favorites.
 */
package app.favorites3;

import android.net.Uri;

public abstract class FavoritesUris {
    public static final Uri CONTENT_URI = ContentUris2.authorityUri.buildUpon().appendPath("favorites").build();
}
