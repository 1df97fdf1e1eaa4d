/*
 * Each method forwards to one MaterialAlertDialogBuilder setter and discards the builder that
 * setter returns, so these calls cannot be chained.
 */
package app.alerts;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder under the names the favourites screen calls.
 */
public final class DialogBuilder extends MaterialAlertDialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    /**
     * text is a string resource id; with a null listener, the button only dismisses the dialog.
     */
    public void setPositive(int text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNegative(int text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }
}
