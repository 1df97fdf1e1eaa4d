package com.bumptech.glide;

import android.database.Cursor;

import com.calrofen.interurbanos.data.model.Service;

/**
 * Reads the service (line) of a ZSERVICE row of the stops provider, as the service search lists
 * them.
 */
public final class e_2 {
    private e_2() {
    }

    public static Service R(Cursor cursor) {
        return new Service(cursor.getInt(cursor.getColumnIndexOrThrow("Z_PK")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZSERVICENAME")),
                cursor.getInt(cursor.getColumnIndexOrThrow("ZSTYLE")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZSERVICEIDF")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZSCHEDULECODE")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZORIGIN")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZDESTINATION")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZDESCRIPTION")));
    }
}
