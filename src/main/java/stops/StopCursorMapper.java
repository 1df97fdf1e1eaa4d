package stops;

import android.content.ContentResolver;

/**
 * Reads stops from the stops provider for the screens that hold one.
 */
public final class StopCursorMapper {
    public final ContentResolver contentResolver;

    public StopCursorMapper(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
