package ra;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder under the short names the code calls. Parameters set directly on D
 * (title, message, items, dismiss listener) are applied when the dialog is created.
 */
public class b_2 extends MaterialAlertDialogBuilder {
    public final g.g_2 D;

    public b_2(Context context) {
        super(context);
        D = new g.g_2(context);
    }

    /** setTitle. */
    public b_2 H(CharSequence title) {
        D.d = title;
        return this;
    }

    /** setMessage. */
    public b_2 E(CharSequence message) {
        D.f = message;
        return this;
    }

    /** setMessage from a string resource. */
    public b_2 C(int message) {
        D.f = D.a.getText(message);
        return this;
    }

    /** setPositiveButton. */
    public b_2 G(int text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton. */
    public b_2 F(int text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** setCancelable. */
    public b_2 B(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** setView. */
    public b_2 I(View view) {
        setView(view);
        return this;
    }

    /** create. */
    public AlertDialog i() {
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
        return create();
    }

    /** show. */
    public AlertDialog r() {
        AlertDialog dialog = i();
        dialog.show();
        return dialog;
    }
}
