// Stand-in for Play services' Task: a result that is already complete when it is handed out.
package tasks;

import java.util.concurrent.Executor;

/** A finished task holding its result or its failure. */
public final class Task {
    public final Object result;
    public final Exception exception;

    public Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** onSuccessTask: runs the continuation on the executor when this task succeeded. */
    public Task l(Executor executor, Continuation continuation) {
        if (exception != null) {
            return this;
        }
        final Task[] next = new Task[1];
        executor.execute(() -> next[0] = continuation.then(result));
        return next[0] != null ? next[0] : new Task(null, null);
    }
}
