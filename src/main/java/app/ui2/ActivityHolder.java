/*
 * Keeps a MainActivity in one final field for code that needs the activity later.
 */
package app.ui2;

import com.calrofen.interurbanos.presentation.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
