package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog.Builder under the short names the code calls. Parameters set directly on
 * D (title, message) are applied when the dialog is created.
 */
public class cq0 extends AlertDialog.Builder {
    public final g.g_2 D;

    public cq0(Context context, int themeResId) {
        super(context, themeResId);
        D = new g.g_2(getContext());
    }

    /** setPositiveButton. */
    public cq0 p(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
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
        return create();
    }
}
