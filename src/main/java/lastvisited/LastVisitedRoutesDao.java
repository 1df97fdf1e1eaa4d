/*
 * Holds a ContentResolver for queries. The two static mappers build a LastVisitedRoute or
 * LastVisitedScheduledJourney from the cursor's current row. They never move the cursor, so the
 * caller must place it on a row first.
 */
package lastvisited;

import android.content.ContentResolver;
import android.database.Cursor;

import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;

/**
 * The favourites provider's last visited routes and scheduled journeys, read row by row.
 */
public final class LastVisitedRoutesDao {
    public final ContentResolver contentResolver;

    public LastVisitedRoutesDao(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Every column is looked up by name, and a missing name throws IllegalArgumentException.
     * Arguments are positional: code, name, style and service for the origin, then the same four
     * for the destination, with the style read as an int.
     */
    public static LastVisitedRoute routeFromCursor(Cursor cursor) {
        return new LastVisitedRoute(cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_code")),
                cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_name")),
                cursor.getInt(cursor.getColumnIndexOrThrow("origin_stop_style")),
                cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_service")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_code")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_name")),
                cursor.getInt(cursor.getColumnIndexOrThrow("destination_stop_style")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_service")));
    }

    /**
     * Unlike a route, a journey has one "style" int for the whole journey, passed last, and its
     * stops have no style columns. The order is origin code, name, service, then destination code,
     * name, service.
     */
    public static LastVisitedScheduledJourney journeyFromCursor(Cursor cursor) {
        return new LastVisitedScheduledJourney(cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_code")),
                cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("origin_stop_service")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_code")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("destination_stop_service")),
                cursor.getInt(cursor.getColumnIndexOrThrow("style")));
    }
}
