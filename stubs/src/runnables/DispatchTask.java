// Stand-in for the consent SDK's info-update task: with no consent server it marks the state updated and reports success.
package runnables;

import android.app.Activity;

import consentcore.ConsentComponents;
import consentcore.ConsentState;
import consentsdk.ConsentRequestParams;
import consentsdk.FailureListener;
import consentsdk.InfoUpdateListener;
import tasks.TaskDispatcher;

/** Updates the consent info when run. */
public final class DispatchTask implements Runnable {
    private final TaskDispatcher dispatcher;
    private final Activity activity;
    private final ConsentRequestParams params;
    private final InfoUpdateListener onSuccess;
    private final FailureListener onFailure;
    private final int kind;

    public DispatchTask(TaskDispatcher dispatcher, Activity activity, ConsentRequestParams params,
            InfoUpdateListener onSuccess, FailureListener onFailure, int kind) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ConsentState) ConsentComponents.from(activity).consentInfo.get()).markUpdated();
        onSuccess.onConsentInfoUpdated();
    }
}
