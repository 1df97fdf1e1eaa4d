package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the stops database that the startup steps install in filesDir from the app's assets. Its
 * schema comes with the asset, so nothing is created or upgraded here.
 */
public final class StopsOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "StopsDatabase.sqlite";
    public static final int DATABASE_VERSION = 54;

    public StopsOpenHelper(Context context) {
        super(context, new File(context.getFilesDir(), DATABASE_NAME).getPath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
