// Stand-in for the Crashlytics background worker: runs each write in order on one thread.
package app.dispatch;

/** Runs submitted writes in submission order. */
public final class Dispatcher {
    public synchronized void submit(Runnable task) {
        task.run();
    }
}
