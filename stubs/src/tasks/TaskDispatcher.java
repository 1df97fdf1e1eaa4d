// Stand-in for the consent SDK's dispatcher: the executor consent work runs on (the main thread).
package tasks;

import java.util.concurrent.Executor;

/** Where consent work runs. */
public final class TaskDispatcher {
    public final Object executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }
}
