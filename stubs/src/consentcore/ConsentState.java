// Stand-in for the consent SDK's ConsentInformation: no consent region applies here, so once updated ads may be requested and no form is required.
package consentcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consentsdk.ConsentErrorListener;
import tasks.TaskDispatcher;

/** Consent state of the app. */
public final class ConsentState {
    public final Object lock = new Object();
    public final TaskDispatcher dispatcher = new TaskDispatcher(new Handler(Looper.getMainLooper())::post);
    public boolean updateRequested;
    private boolean updated;

    /** canRequestAds. */
    public boolean a() {
        synchronized (lock) {
            return updated;
        }
    }

    public void markUpdated() {
        synchronized (lock) {
            updated = true;
        }
    }

    /** loadAndShowConsentFormIfRequired: no form is required, so it completes at once. */
    public void showFormIfRequired(Activity activity, ConsentErrorListener onDismissed) {
        onDismissed.onComplete(null);
    }
}
