package g;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The parameters of an alert dialog under the short names the code sets (AlertController's
 * AlertParams): the builders that hold it apply what is set when they create the dialog.
 */
public class g_2 {
    public final Context a;
    /** Title. */
    public CharSequence d;
    /** Message. */
    public CharSequence f;
    /** Called when the dialog is dismissed. */
    public DialogInterface.OnDismissListener l;
    /** List items. */
    public CharSequence[] n;
    /** Called when a list item is chosen. */
    public DialogInterface.OnClickListener p;

    public g_2(Context context) {
        this.a = context;
    }
}
