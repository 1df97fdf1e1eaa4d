/*
 * Click listener for dialog buttons that only closes the dialog, whichever button was pressed.
 * kind picks a branch, but every branch checks the dialog for null and dismisses it, so all kinds
 * behave alike. FavoriteMenu uses kind 0 for the cancel button of its add dialog.
 */
package app.ui2;

import android.content.DialogInterface;



import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * Any int is accepted; values other than 0, 1 and 2 fall to default, which also just
     * dismisses.
     */
    public DialogClickHandler2(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            case 2:
                int cardState = 0;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
        }
    }
}
