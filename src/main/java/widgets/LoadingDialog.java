package widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * The plain dialog an activity shows with a spinner while it waits.
 */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
