package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.calrofen.interurbanos.R;

/**
 * Shows the app's snackbars over an anchor view; without an anchor nothing is shown.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** A short message. */
    public static void showSnackbar(View anchor, String message) {
        if (anchor != null) {
            final Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundResource(R.drawable.bg_snackbar);
            snackbar.show();
        }
    }

    /** A message that stays until its action is taken or it is dismissed; null without an anchor. */
    public static Snackbar showSnackbarWithAction(View anchor, String message, String action,
            View.OnClickListener listener) {
        if (anchor == null) {
            return null;
        }
        final Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundResource(R.drawable.bg_snackbar);
        snackbar.setAction(action, listener);
        snackbar.show();
        return snackbar;
    }
}
