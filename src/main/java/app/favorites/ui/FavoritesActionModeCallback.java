/*
 * Drives the favorites edit mode through an AppCompat ActionMode and builds the delete
 * confirmation dialog. Starting the mode inflates the edit menu and places the edit header at the
 * top of the concat adapter. Ending it removes the header, turns off the adapter's editMode and
 * refreshes it. Row click listeners reach the fragment through this callback's fragment field.
 */
package app.favorites.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.alerts.DialogBuilder;
import app.binding.BindingHolder;
import app.favorites.ui2.FavoritesAdapter;
import app.ui2.DialogClickHandler;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesActionModeCallback implements ActionMode.Callback {
    public final FavoritesFragment fragment;

    public FavoritesActionModeCallback(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        mode.getMenuInflater().inflate(R.menu.menu_edit_favorites, menu);
        FavoritesFragment fragment = this.fragment;
        fragment.concatAdapter.setHeader(((BindingHolder) fragment.binding).editHeader);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        mode.setTitle(fragment.t(R.string.title_edit_favorites_action_mode));
        // Returning false tells ActionMode the menu was not changed; only the title is updated.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Unknown items return false so other handlers can process them; the done item just
        // finishes the mode and leaves cleanup to onDestroyActionMode.
        if (menuItem.getItemId() != R.id.action_done_editing) {
            return false;
        }
        mode.finish();
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        FavoritesFragment fragment = this.fragment;
        fragment.concatAdapter.setHeader(null);
        FavoritesAdapter adapter = fragment.favoritesAdapter;
        if (adapter != null) {
            // Edit mode is reset here rather than on the done click, so it is also cleared when
            // the mode ends any other way, such as the back button.
            adapter.editMode = false;
            adapter.refresh();
        }
    }

    public final void showDeleteConfirmation(Favorite favorite) {
        Intrinsics.checkNotNullParameter(favorite, "favorite");

        FavoritesFragment host = this.fragment;

        DialogBuilder dialogBuilder = new DialogBuilder(host.W());
        dialogBuilder.setTitleText(host.t(R.string.dialog_title_delete_favorite));
        // The message is filled with the favorite's label.
        dialogBuilder.setMessageText(host.s().getString(R.string.dialog_message_delete_favorite, new Object[]{favorite.getFavoriteData().getLabel()}));

        // The positive button passes the host, 2 and the favorite to DialogClickHandler; cancel
        // only dismisses the dialog.
        dialogBuilder.setPositive(android.R.string.ok, new DialogClickHandler(host, 2, favorite));
        dialogBuilder.setNegative(android.R.string.cancel, null);
        dialogBuilder.show();
    }
}
