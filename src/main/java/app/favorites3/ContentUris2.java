/*
 * Holds the base content URI that each favorites URI class extends with one path segment.
 */
package app.favorites3;

import android.net.Uri;

public abstract class ContentUris2 {
    public static final Uri authorityUri = Uri.parse("content://com.calrofen.interurbanos.favorites");
}
