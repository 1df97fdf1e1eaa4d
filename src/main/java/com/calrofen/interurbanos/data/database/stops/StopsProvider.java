/*
 * Answers read-only queries over a stops database, mapping each registered URI to a table or join
 * and an optional GROUP BY. Each query is summarized into a log line sent through CrashReporter
 * before it runs. If SQLite throws, a no such table message first resets the database through
 * StopsDatabaseHelper, and the query then runs once more. Insert, update and delete always throw
 * IllegalStateException.
 */
package com.calrofen.interurbanos.data.database.stops;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import database.StopsOpenHelper;

import app.reporting.CrashReporter;


import app.shared.StopsDatabaseHelper;

public class StopsProvider extends ContentProvider {

  /**
   * Static and shared by instances; onCreate maps five paths under one authority to codes 0, 1, 3,
   * 4 and 6, which the switch in query reads.
   */
  public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
  public StopsOpenHelper databaseHelper;

  @Override
  public final boolean onCreate() {
    databaseHelper = new StopsOpenHelper(getContext());
    uriMatcher.addURI("com.calrofen.interurbanos.provider", "stops", 0);
    uriMatcher.addURI("com.calrofen.interurbanos.provider", "stops.groupbyname", 3);
    uriMatcher.addURI("com.calrofen.interurbanos.provider", "timetables", 1);
    uriMatcher.addURI("com.calrofen.interurbanos.provider", "services", 4);
    uriMatcher.addURI("com.calrofen.interurbanos.provider", "tract", 6);
    return true;
  }

  @Override
  public final Cursor query(
      final Uri uri,
      final String[] projection,
      final String selection,
      final String[] selectionArgs,
      final String sortOrder) {

    String table;
    String groupBy;

    final int match = uriMatcher.match(uri);
    switch (match) {
      case 0:
        table = "ZSTOP";
        groupBy = null;
        break;
      case 3:
        table = "ZSTOP";
        // ZSTOP rows with equal ZNAME and ZSTYLE come back as one row, so three stops sharing both
        // values yield a single row.
        groupBy = "ZNAME,ZSTYLE";
        break;
      // Codes 1 and 4 read the same ZSERVICE table without grouping.
      case 1:
        table = "ZSERVICE";
        groupBy = null;
        break;
      case 4:
        table = "ZSERVICE";
        groupBy = null;
        break;
      case 6:
        // Produces ZSTOP INNER JOIN ZTRACT ON ZSTOP.Z_PK=ZTRACT.ZSTOPID INNER JOIN ZSERVICE ON
        // ZTRACT.ZSERVICEID=ZSERVICE.Z_PK; Z_PK exists in both ZSTOP and ZSERVICE, so an
        // unqualified Z_PK in projection or selection is ambiguous to SQLite.
        table =
            "ZSTOP "
                + "INNER JOIN ZTRACT ON "
                + qualify("ZSTOP", "Z_PK")
                + "="
                + qualify("ZTRACT", "ZSTOPID")
                + " INNER JOIN ZSERVICE ON "
                + qualify("ZTRACT", "ZSERVICEID")
                + "="
                + qualify("ZSERVICE", "Z_PK");
        groupBy = null;
        break;
      default:
        throw new IllegalArgumentException("Uri " + uri.toString() + " not found");
    }

    if (table == null) {
      throw new IllegalArgumentException("Unknown table for uri: " + uri);
    }

    final SQLiteDatabase db = databaseHelper.getReadableDatabase();

    StringBuilder args = null;
    // Joins the arguments with commas only for the log line, so {"12", "A"} becomes 12,A; null
    // arguments leave args null, and the log shows null.
    if (selectionArgs != null) {
      args = new StringBuilder();
      for (final String selectionArg : selectionArgs) {
        if (args.length() > 0) args.append(",");
        args.append(selectionArg);
      }
    }

    String msg =
        "query"
            + " | "
            + uri.getLastPathSegment()
            + " | "
            + selection
            + " | "
            + (args != null ? args.toString() : null)
            + " | "
            + null;

    logMessage(msg);

    try {
      final Cursor c = db.query(table, projection, selection, selectionArgs, groupBy, null, sortOrder);
      c.setNotificationUri(getContext().getContentResolver(), uri);
      return c;
    } catch (final SQLiteException ex) {
      // Rebuild the stops database when its tables are missing, then retry below
      if (ex.getMessage().contains("no such table")) StopsDatabaseHelper.resetDatabase(getContext());
    }

    // Reached after any caught SQLiteException, not only a missing table; this attempt has no
    // handler, so a second failure reaches the caller.
    final Cursor c = db.query(table, projection, selection, selectionArgs, groupBy, null, sortOrder);
    c.setNotificationUri(getContext().getContentResolver(), uri);
    return c;
  }

  @Override
  public final Uri insert(final Uri uri, final ContentValues values) {
    throw new IllegalStateException("Cannot insert into this database");
  }

  @Override
  public final int update(
      final Uri uri,
      final ContentValues values,
      final String selection,
      final String[] selectionArgs) {
    throw new IllegalStateException("Cannot update into this database");
  }

  @Override
  public final int delete(
      final Uri uri, final String selection, final String[] selectionArgs) {
    throw new IllegalStateException("Cannot delete from this database");
  }

  @Override
  public final String getType(final Uri uri) {
    return null;
  }

  /**
   * Prefixes a column with its table, e.g. qualify("ZTRACT", "ZSTOPID") gives ZTRACT.ZSTOPID,
   * which keeps join conditions unambiguous.
   */
  public static String qualify(final String table, final String column) {
    return table + "." + column;
  }

  /**
   * Swallows any exception from CrashReporter so a logging failure cannot stop the query.
   */
  private static void logMessage(final String message) {
    try {
      CrashReporter.logEvent("StopsProviderLogger", message);
    } catch (final Exception ignored) {}
  }
}
