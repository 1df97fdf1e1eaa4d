/*
 * Creates the favourites SQLite database at version 1. onCreate runs when the file is first made
 * and builds four tables. favorites and recent_items share one layout: a key, an integer type, a
 * text data column and a user_order defaulting to 0. The two last-visited tables store origin and
 * destination stop codes, names and services along with a date.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database behind FavoritesProvider: saved favourites and recent items (a JSON
 * payload with its type, key and order), and the last visited routes and scheduled journeys.
 */
public final class ri0 extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorites.db";
    public static final int DATABASE_VERSION = 1;

    public ri0(Context context, int kind) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One loop keeps the two tables' columns identical.
        for (String table : new String[]{"favorites", "recent_items"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL,"
                    + " type INTEGER NOT NULL, data TEXT NOT NULL, user_order INTEGER NOT NULL DEFAULT 0)");
        }
        // Here each stop carries its own style, while the scheduled-journeys table keeps a single
        // style for the whole journey.
        db.execSQL("CREATE TABLE last_visited_routes (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " origin_stop_code TEXT, origin_stop_name TEXT, origin_stop_style INTEGER, origin_stop_service TEXT,"
                + " destination_stop_code TEXT, destination_stop_name TEXT, destination_stop_style INTEGER,"
                + " destination_stop_service TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE last_visited_scheduled_journeys (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " origin_stop_code TEXT, origin_stop_name TEXT, origin_stop_service TEXT,"
                + " destination_stop_code TEXT, destination_stop_name TEXT, destination_stop_service TEXT,"
                + " style INTEGER, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
