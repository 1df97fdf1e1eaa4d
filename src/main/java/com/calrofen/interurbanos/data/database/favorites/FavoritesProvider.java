package com.calrofen.interurbanos.data.database.favorites;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.gms.internal.ads.ri0;

import java.util.ArrayList;

import listeners.TableQuery;

import app.favorites3.FavoritesUris;
import app.favorites3.LastVisitedRoutesUris;
import app.favorites3.LastVisitedScheduledJourneysUris;
import app.favorites3.RecentItemsUris;

public class FavoritesProvider extends ContentProvider {

  /**
   * Static, so every provider instance shares it; onCreate registers paths under one authority as
   * codes 0, 100, 200 and 300, which resolveTable and insert switch on.
   */
  public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
  public ri0 databaseHelper;
  public final Object lock = new Object();

  @Override
  public final boolean onCreate() {
    databaseHelper = new ri0(getContext(), 1);
    uriMatcher.addURI("com.calrofen.interurbanos.favorites", "favorites", 0);
    uriMatcher.addURI("com.calrofen.interurbanos.favorites", "recent_items", 100);
    uriMatcher.addURI("com.calrofen.interurbanos.favorites", "last_visited_routes", 200);
    uriMatcher.addURI("com.calrofen.interurbanos.favorites", "last_visited_scheduled_journeys", 300);
    return true;
  }

  @Override
  public final Cursor query(
      final Uri uri,
      final String[] projection,
      final String selection,
      final String[] selectionArgs,
      final String sortOrder) {

    // resolveTable copies the caller's selection and arguments unchanged and throws
    // IllegalArgumentException for an unregistered URI.
    final TableQuery tableQuery = resolveTable(uri, selection, selectionArgs);

    if (tableQuery.table == null) {
      throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }

    final SQLiteDatabase db = databaseHelper.getReadableDatabase();

    final Cursor c =
        db.query(
            (String) tableQuery.table,
            projection,
            (String) tableQuery.selection,
            (String[]) tableQuery.selectionArgs,
            null,
            null,
            sortOrder);

    // Tying the cursor to the request URI lets a notifyChange on that URI tell the cursor's
    // observers to reload.
    c.setNotificationUri(getContext().getContentResolver(), uri);

    return c;
  }

  @Override
  public final Uri insert(final Uri uri, final ContentValues values) {

    final TableQuery tableQuery = resolveTable(uri, null, null);

    if (tableQuery.table == null) {
      throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }

    final SQLiteDatabase db = databaseHelper.getWritableDatabase();
    db.execSQL("PRAGMA foreign_keys=ON;");
    // insertOrThrow raises SQLException on failure, such as a constraint violation, instead of
    // returning -1, so a failed insert never yields a URI.
    final long result = db.insertOrThrow((String) tableQuery.table, null, values);
    final String path = String.valueOf(result);

    // The result is the table's base URI plus the new row id. For example, row 42 in favorites
    // gives CONTENT_URI/42.
    switch (tableQuery.match) {
      case 0:
        return FavoritesUris.CONTENT_URI.buildUpon().appendPath(path).build();
      case 100:
        return RecentItemsUris.CONTENT_URI.buildUpon().appendPath(path).build();
      case 200:
        return LastVisitedRoutesUris.CONTENT_URI.buildUpon().appendPath(path).build();
      case 300:
        return LastVisitedScheduledJourneysUris.CONTENT_URI
            .buildUpon()
            .appendPath(path)
            .build();
      default:
        throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }
  }

  @Override
  public final int update(
      final Uri uri,
      final ContentValues values,
      final String selection,
      final String[] selectionArgs) {

    final TableQuery tableQuery = resolveTable(uri, null, null);

    if (tableQuery.table == null) {
      throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }

    final SQLiteDatabase db = databaseHelper.getWritableDatabase();
    db.execSQL("PRAGMA foreign_keys=ON;");
    // Returns the number of rows changed, zero when nothing matches; the caller's selection goes
    // straight to SQLite without passing through TableQuery.
    final int updated = db.update((String) tableQuery.table, values, selection, selectionArgs);

    return updated;
  }

  @Override
  public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {

    final TableQuery tableQuery = resolveTable(uri, selection, selectionArgs);

    if (tableQuery.table == null) {
      throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }

    final SQLiteDatabase db = databaseHelper.getWritableDatabase();
    db.execSQL("PRAGMA foreign_keys=ON;");
    final int deleted =
        db.delete(
            (String) tableQuery.table,
            (String) tableQuery.selection,
            (String[]) tableQuery.selectionArgs);

    return deleted;
  }

  @Override
  public final ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations)
      throws OperationApplicationException {
    // Holding lock for the whole batch stops a second batch from opening its own transaction here
    // until this one ends.
    synchronized (lock) {
      final int numOps = operations.size();

      final SQLiteDatabase db = databaseHelper.getWritableDatabase();
      db.execSQL("PRAGMA foreign_keys=ON;");
      db.beginTransaction();

      try {
        final ContentProviderResult[] results = new ContentProviderResult[numOps];
        for (int i = 0; i < numOps; i++) {
          // Passing results and the index lets an operation use back references, e.g. operation 1
          // reading the row id returned by the insert at operation 0.
          results[i] = operations.get(i).apply(this, results, i);
        }
        // Reached only when all operations return without throwing; otherwise endTransaction in
        // the finally block rolls back the transaction begun above.
        db.setTransactionSuccessful();

        return results;
      } finally {
        db.endTransaction();
      }
    }
  }

  @Override
  public final String getType(final Uri uri) {
    return null;
  }

  /**
   * Fills the TableQuery every data method relies on. An unregistered URI matches NO_MATCH (-1)
   * and reaches the default branch, which throws, so a returned TableQuery always has a table;
   * e.g. the recent_items path gives code 100 and table recent_items.
   */
  public final TableQuery resolveTable(final Uri uri, final String selection, final String[] selectionArgs) {

    final TableQuery tableQuery = new TableQuery();
    tableQuery.provider = this;

    final int match = uriMatcher.match(uri);
    tableQuery.match = match;
    tableQuery.selection = selection;
    tableQuery.selectionArgs = selectionArgs;
    String table = null;
    switch (match) {
      case 0:
        table = "favorites";
        break;
      case 100:
        table = "recent_items";
        break;
      case 200:
        table = "last_visited_routes";
        break;
      case 300:
        table = "last_visited_scheduled_journeys";
        break;
      default:
        throw new IllegalArgumentException("Uri " + uri.toString() + " not found");
    }

    tableQuery.table = table;

    return tableQuery;
  }
}
