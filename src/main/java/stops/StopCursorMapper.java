package stops;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.calrofen.interurbanos.data.model.Stop;

/**
 * Reads stops from the stops provider for the screens that hold one.
 */
public final class StopCursorMapper {
    public final ContentResolver contentResolver;

    public StopCursorMapper(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /** The stop with this code among the given styles (the first style that has one), or null. */
    public Stop mapStop(String code, int... styles) {
        Uri uri = Uri.parse("content://com.calrofen.interurbanos.provider/stops");
        for (int style : styles) {
            Cursor cursor = contentResolver.query(uri, null, "ZCODSTOP = ? AND ZSTYLE = ?",
                    new String[]{code, String.valueOf(style)}, null);
            if (cursor == null) {
                continue;
            }
            try {
                if (cursor.moveToFirst()) {
                    return map(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /** The stop of the cursor's current row of ZSTOP. */
    public static Stop map(Cursor cursor) {
        return new Stop(cursor.getString(cursor.getColumnIndexOrThrow("ZNAME")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZCODLINES")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZLATITUDE")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZLONGITUDE")),
                cursor.getString(cursor.getColumnIndexOrThrow("ZCODSTOP")),
                cursor.getInt(cursor.getColumnIndexOrThrow("ZSTYLE")));
    }
}
