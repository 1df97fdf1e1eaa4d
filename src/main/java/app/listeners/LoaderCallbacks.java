package app.listeners;

import android.view.View;
import android.view.Window;

/**
 * AppCompat's toolbar wrapper as app.listeners.ClickHandler kind 1 reads it (the plainest shape of
 * a library piece merged into that class): its view, navigation title, window callback and whether
 * its menu is shown.
 */
public class LoaderCallbacks {
    public View view;
    public CharSequence menuItem;
    public Window.Callback windowCallback;
    public boolean menuShown;
}
