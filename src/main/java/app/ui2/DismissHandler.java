/*
 * Dismiss listener that turns menu items back on once a dialog closes. kind tells what target
 * holds: 0 means a FavoriteMenu whose favorite item is re-enabled, and any other value means a
 * MenuHostFragment whose favorite and map items are both re-enabled. FavoriteMenu registers kind 0
 * with itself as target on its add-favorite dialog.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.MenuItem;

import app.favorites2.MenuHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // target must match kind: a mismatched pair fails the cast with ClassCastException, and a
        // menu item that was never set fails checkNotNull.
        switch (this.kind) {
            case 0:
                FavoriteMenu favoriteMenu = (FavoriteMenu) this.target;
                Intrinsics.checkNotNullParameter(favoriteMenu, "this$0");
                MenuItem menuItem = favoriteMenu.favoriteItem;
                Intrinsics.checkNotNull(menuItem);
                menuItem.setEnabled(true);
                return;
            default:
                MenuHostFragment hostFragment = (MenuHostFragment) this.target;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                MenuItem menuItem1 = hostFragment.favoriteItem;
                Intrinsics.checkNotNull(menuItem1);
                menuItem1.setEnabled(true);
                MenuItem menuItem2 = hostFragment.mapItem;
                Intrinsics.checkNotNull(menuItem2);
                menuItem2.setEnabled(true);
                return;
        }
    }
}
