/*
 * Bridges a finished task to a suspended continuation: onComplete resumes it with the task's
 * result, resumes it with a failure that wraps the exception, or cancels it when the task was
 * canceled.
 */
package app.util.concurrent;

import results.NavigationHelper;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.PendingTaskImpl;

import coroutines.ContinuationHandle;
import coroutines.CancellableContinuation;

public final class ContinuationCallback implements CompletionListener {
    public final ContinuationHandle continuation;

    public ContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(PendingTask task) {
        Exception exception = task.getException();
        // An exception is checked before the canceled flag. The cast below requires every task
        // passed here to be a PendingTaskImpl.
        if (exception == null) {
            PendingTaskImpl result = (PendingTaskImpl) task;
            if (result.canceled) {
                this.continuation.cancel(null);
                return;
            } else {
                this.continuation.resumeWith(task.getResult());
                return;
            }
        }
        this.continuation.resumeWith(NavigationHelper.createFailure(exception));
    }
}
