package listeners;

import android.content.ContentProvider;

/**
 * One resolved provider request: the table a URI maps to, its match code, and the caller's
 * selection.
 */
public final class TableQuery {
    public ContentProvider provider;
    public int match;
    public String table;
    public String selection;
    public String[] selectionArgs;
}
