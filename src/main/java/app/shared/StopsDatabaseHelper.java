package app.shared;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.reporting.CrashReporter;
import com.calrofen.interurbanos.presentation.initialization.error.InstallStopsDatabaseError;
import database.StopsOpenHelper;
import prefs.AppPreferences;

/**
 * Installs the stops database: the StopsDatabase.sqlite asset is copied over the file in filesDir
 * (in place, so a connection already open on it reads the new content).
 */
public final class StopsDatabaseHelper {

    private StopsDatabaseHelper() {
    }

    /** Copies the asset into filesDir and records its version. */
    public static void install(Context context) throws IOException {
        File file = new File(context.getFilesDir(), StopsOpenHelper.DATABASE_NAME);
        try (InputStream input = context.getAssets().open(StopsOpenHelper.DATABASE_NAME);
             OutputStream output = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
        AppPreferences.setStopsDatabaseVersion(context, StopsOpenHelper.DATABASE_VERSION);
    }

    /** Replaces a damaged or outdated database with the asset's. */
    public static void repair(Context context) throws IOException {
        CrashReporter.logEvent("StopsDatabaseHelper", "repairing");
        install(context);
    }

    /** Repairs the database for a reader that found its tables missing; a failure is recorded. */
    public static void resetDatabase(Context context) {
        try {
            repair(context);
        } catch (IOException e) {
            CrashReporter.recordNonFatal(new InstallStopsDatabaseError(e));
        }
    }
}
