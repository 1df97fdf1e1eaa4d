package initialization;

import android.app.Activity;
import android.os.Handler;

import config.ConcurrentQueryCache;
import ui.InitializationListener;

/**
 * Runs MainActivity's startup tasks: the task list reports to resultHandler on the main thread,
 * which tells the listener once every task has run.
 */
public final class Initializer {
    public final Activity activity;
    public final ConcurrentQueryCache container;
    public final InitializationListener listener;
    public final Handler resultHandler;

    public Initializer(Activity activity, ConcurrentQueryCache container, InitializationListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.resultHandler = new g.h_2(this);
    }
}
