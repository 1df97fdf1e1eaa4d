package g;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.reporting.CrashReporter;
import initialization.Initializer;

/**
 * The Initializer's handler on the main thread. Each task's message has what 0 (done) or 1
 * (failed, with the error text in obj); any other what ends the task list and tells the listener.
 */
public final class h_2 extends Handler {
    public final Initializer initializer;

    public h_2(Initializer initializer) {
        super(Looper.getMainLooper());
        this.initializer = initializer;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            CrashReporter.logEvent("Initializer", "task failed: " + message.obj);
        } else if (message.what != 0) {
            initializer.listener.onInitialized();
        }
    }
}
