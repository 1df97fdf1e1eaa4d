package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the notification-permission request: whatever the answer, the asking screen closes.
 */
public final class RefreshListener implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Activity activity;

    public RefreshListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.finish();
    }
}
