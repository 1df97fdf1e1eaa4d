/*
 * A callback that, whatever mode holds, casts the activity to MainActivity and calls handleAction.
 * Passing any other Activity causes a ClassCastException when the action runs.
 */
package app.ui;

import android.app.Activity;

import callbacks.ActionCallback;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.presentation.MainActivity;

public final class ActivityActionListener implements ActionCallback {
    public final int mode;
    public final Activity activity;

    public ActivityActionListener(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void runAction() {
        switch (this.mode) {
            case 0:
                int i = InterurbanosApplication.DEFAULT_MODE;
                ((MainActivity) this.activity).handleAction();
                break;
            default:
                int i2 = InterurbanosApplication.DEFAULT_MODE;
                ((MainActivity) this.activity).handleAction();
                break;
        }
    }
}
