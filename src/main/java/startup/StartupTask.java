package startup;

import android.os.Message;

import app.init.steps.InitStep;
import app.reporting.CrashReporter;

/**
 * The first startup step: marks in the crash log that the startup steps began.
 */
public final class StartupTask extends InitStep {

    @Override
    public Message execute() {
        CrashReporter.logEvent("StartupTask", "running");
        Message message = new Message();
        message.what = 0;
        return message;
    }
}
