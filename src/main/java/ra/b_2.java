package ra;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder whose alert parameters the code also sets directly on D (title,
 * message, items, dismiss listener; AppCompat keeps its own AlertParams private): they are applied
 * when the dialog is created.
 */
public class b_2 extends MaterialAlertDialogBuilder {
    public final g.g_2 D;

    public b_2(Context context) {
        super(context);
        D = new g.g_2(context);
    }

    @Override
    public AlertDialog create() {
        if (D.d != null) {
            setTitle(D.d);
        }
        if (D.f != null) {
            setMessage(D.f);
        }
        if (D.n != null) {
            setItems(D.n, D.p);
        }
        if (D.l != null) {
            setOnDismissListener(D.l);
        }
        return super.create();
    }
}
