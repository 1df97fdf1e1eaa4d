/*
 * Copies the StopsDatabase.sqlite asset over the file of that name in the given directory when the
 * version saved in the userSettings preferences is below 54, and then records 54. It returns a
 * Message with what 0 on success, including when no copy was needed. On an IOException it returns
 * what 1 with the exception text in obj, deletes the target file and resets the stored version to
 * 0, so the next run copies again.
 */
package app.init.steps;

import util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;

import app.reporting.CrashReporter;

import com.google.android.gms.internal.ads.vg1;
import com.calrofen.interurbanos.presentation.initialization.error.UpdateStopsDatabaseError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import prefs.AppPreferences;

public final class UpdateStopsDatabaseStep extends InitStep {

    public final Context context;
    public final AssetManager assets;
    public final String filesDir;

    public UpdateStopsDatabaseStep(Activity context, String filesDir) {
        this.context = context;
        this.assets = context.getAssets();
        this.filesDir = filesDir;
    }


    @Override
    public final Message execute() {
        Message message = new Message();
        try {
            CrashReporter.logEvent("UpdateStopsDatabaseStep", "running");
            InputStream fileInputStream = this.assets.open("StopsDatabase.sqlite");
            String outFileName = this.filesDir + File.separator + "StopsDatabase.sqlite";
            // Mode 0 is MODE_PRIVATE. A missing key reads as 0, so a first run always copies.
            int stopsDatabaseVersionInt = this.context.getSharedPreferences("userSettings", 0).getInt("stopsDatabaseVersion", 0);
            if (stopsDatabaseVersionInt < 54) {
                CrashReporter.logEvent("UpdateStopsDatabaseStep", "Stops database needs upgrade");
                new File(outFileName).createNewFile();
                // With append false, any older file is truncated, so no bytes of a longer previous
                // database remain.
                FileOutputStream fileOutputStream = new FileOutputStream(outFileName, false);
                byte[] buffer = new byte[1024];
                int length = 0;
                // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                while (true) {
                    length = fileInputStream.read(buffer);
                    if (length <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                // Saved only after the copy and the closes succeed, so an interrupted copy never
                // records 54.
                AppPreferences.setStopsDatabaseVersion(this.context, 54);
                message.what = 0;
                CrashReporter.logEvent("UpdateStopsDatabaseStep", "Stops database upgraded Succesfully");
                CrashReporter.logEvent("UpdateStopsDatabaseStep", "Set Stops Database Version 54");
            } else {
                CrashReporter.logEvent("UpdateStopsDatabaseStep", "Stops database already up to date version 54");
            }
            message.what = 0;
        } catch (IOException exception) {
            CrashReporter.recordNonFatal(new UpdateStopsDatabaseError(exception));
            message.what = 1;
            message.obj = exception.getMessage();
            File outFile = new File(StringUtils.join(vg1.r(this.filesDir), File.separator, "StopsDatabase.sqlite"));
            if (outFile.exists()) {
                outFile.delete();
            }
            AppPreferences.setStopsDatabaseVersion(this.context, 0);
            CrashReporter.logEvent("UpdateStopsDatabaseStep", "Error while upgrading stops database " + exception.getMessage());
            CrashReporter.logEvent("UpdateStopsDatabaseStep", "Set Stops Database Version 0");
        }
        return message;
    }
}
