package app.ui2;

import android.content.Context;
import android.content.Intent;

import com.calrofen.interurbanos.presentation.MainActivity;

/**
 * Restarts MainActivity with a "CRASH" extra, then hands the throwable to the previous handler and
 * ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.context = context;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Context context = this.context;
        // restart the main screen flagged as coming from a crash
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("CRASH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the CLEAR_TOP added above. NEW_TASK is needed to start from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // defaultHandler must be non-null or this throws before the process is killed.
        this.defaultHandler.uncaughtException(thread, th);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
        // Reached only if System.exit returns.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
