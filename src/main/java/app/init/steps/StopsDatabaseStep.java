/*
 * Runs one of two jobs on the stops SQLite database, chosen by kind: kind 0 installs it through
 * StopsDatabaseHelper, and any other kind checks the file and has the helper repair it if the file
 * is missing, fails SQLite's integrity check, has a user version other than 54 or has no ZSTOP
 * table. The result is a Message whose what is 0 on success, or 1 with the exception text in obj.
 * A failed check deletes the file and stores database version 0, which makes
 * UpdateStopsDatabaseStep copy the bundled asset again.
 */
package app.init.steps;

import util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Message;

import app.reporting.CrashReporter;
import app.shared.StopsDatabaseHelper;

import com.calrofen.interurbanos.presentation.initialization.error.InstallStopsDatabaseError;

import java.io.File;

import prefs.AppPreferences;

public final class StopsDatabaseStep extends InitStep {

    public final int kind;
    public final Context context;

    public StopsDatabaseStep(Activity context, int kind) {
        this.kind = kind;
        this.context = context;
    }


    @Override
    public final Message execute() {
        switch (this.kind) {
            case 0:
                CrashReporter.logEvent("InstallStopsDatabaseStep", "running");
                Message message = new Message();
                try {
                    StopsDatabaseHelper.install(this.context);
                    message.what = 0;
                } catch (Exception exception) {
                    CrashReporter.recordNonFatal(new InstallStopsDatabaseError(exception));
                    message.what = 1;
                    message.obj = exception.getMessage();
                }
                return message;
            default:
                CrashReporter.logEvent("DatabaseIntegrityCheck", "running");
                Message message2 = new Message();
                // Builds the path from getFilesDir(), File.separator and the same file name that
                // UpdateStopsDatabaseStep writes, so both steps act on one file.
                String databaseFilePath = StringUtils.join(new StringBuilder().append(this.context.getFilesDir().toString()), File.separator, "StopsDatabase.sqlite");
                File databaseFile = new File(databaseFilePath);
                try {
                    if (databaseFile.exists()) {
                        // Flag 0 is SQLiteDatabase.OPEN_READWRITE. An exception here is not caught
                        // by the inner catch; it ends in the outer catch, which deletes the file.
                        SQLiteDatabase database = SQLiteDatabase.openDatabase(databaseFilePath, null, 0);
                        try {
                            if (!database.isDatabaseIntegrityOk()) {
                                CrashReporter.logEvent("DatabaseIntegrityCheck", "Repairing integrity fail");
                                // Closed before repair so this step holds no open connection while
                                // the helper works on the file.
                                database.close();
                                StopsDatabaseHelper.repair(this.context);
                                message2.what = 0;
                                return message2;
                            }
                            // getVersion reads SQLite's user_version: a file at 53 is repaired,
                            // while one at 54 goes on to the table probe.
                            if (database.getVersion() != 54) {
                                CrashReporter.logEvent("DatabaseIntegrityCheck", "Version " + database.getVersion() + " does not match binary version " + 54);
                                database.close();
                                StopsDatabaseHelper.repair(this.context);
                                message2.what = 0;
                                return message2;
                            }

                            // Queries ZSTOP only to prove the table exists and closes the cursor
                            // at once; a missing table raises SQLiteException.
                            database.query("ZSTOP", null, null, null, null, null, null).close();

                        } catch (SQLiteException exception) {
                            // Any exception thrown by repair inside this catch goes to the outer
                            // catch.
                            CrashReporter.logEvent("DatabaseIntegrityCheck", "Stops table does not exist");
                            database.close();
                            StopsDatabaseHelper.repair(this.context);
                            message2.what = 0;
                            return message2;
                        } finally {
                            database.close();
                        }
                    } else {
                        CrashReporter.logEvent("DatabaseIntegrityCheck", "Repairing not existing");
                        StopsDatabaseHelper.repair(this.context);
                    }
                    message2.what = 0;
                } catch (Exception e) {
                    CrashReporter.logEvent("DatabaseIntegrityCheck", "Crash!");
                    CrashReporter.recordNonFatal(new InstallStopsDatabaseError(e));
                    message2.what = 1;
                    message2.obj = e.getMessage();
                    // Removing the file and storing version 0 makes the update step, which copies
                    // whenever the stored version is below 54, install it again.
                    if (databaseFile.exists()) {
                        databaseFile.delete();
                    }
                    CrashReporter.logEvent("DatabaseIntegrityCheck", "Set Stops Database Version 0");
                    AppPreferences.setStopsDatabaseVersion(this.context, 0);
                }
                return message2;
        }
    }
}
