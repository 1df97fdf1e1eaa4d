/*
 * Drives a favorite toggle menu item. It asks the user to confirm removal or to name a new
 * favorite, and it sets the item's icon and title. bindMenu must run first, because
 * onFavoriteSelected, updateFavoriteIcon and DismissHandler all assume favoriteItem is set.
 * updateFavoriteData hands the data to the repository with a callback. Each click disables the
 * item. It is turned back on by the add dialog's dismissal, by the branch with no repository, or
 * by onFavoriteAdded.
 */
package app.ui2;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import analytics.Screen;

import favorites.FavoritesRepository;
import app.reporting.CrashReporter;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.google.android.material.snackbar.Snackbar;


import kotlin.jvm.internal.Intrinsics;

import ra.b_2;

public final class FavoriteMenu {
    /**
     * When true, a click on a non-favorite opens a naming dialog; when false, the repository's
     * loadFavoriteData is called instead.
     */
    public final boolean addMode;
    public final View anchorView;
    public final Context context;
    /**
     * Non-null means the current data is stored as a favorite; it picks the delete or add branch
     * in onFavoriteSelected and the icon in onFavoriteAdded.
     */
    public Favorite favorite;
    public FavoriteData favoriteData;
    public MenuItem favoriteItem;
    public final Screen listener;
    /**
     * May be null; every use is guarded, and without one a click in non-add mode just re-enables
     * the item.
     */
    public final FavoritesRepository repository;

    public FavoriteMenu(BaseFragment baseFragment, boolean addMode, Screen screen, FavoritesRepository sharedHolder) {
        Intrinsics.checkNotNullParameter(baseFragment, "fragment");
        this.addMode = addMode;
        this.listener = screen;
        this.repository = sharedHolder;
        this.context = baseFragment.o();
        this.anchorView = baseFragment.h0;
    }

    /**
     * The data is stored before the lookup, so later clicks can use it even when the repository is
     * null and no lookup runs.
     */
    public final void updateFavoriteData(FavoriteData favoriteData) {
        this.favoriteData = favoriteData;
        FavoritesRepository sharedHolder = this.repository;
        if (sharedHolder != null) {
            sharedHolder.findFavorite(favoriteData, new FavoriteCallback(this, 2));
        }
    }

    public final void disableFavoriteItem() {
        MenuItem menuItem = this.favoriteItem;
        if (menuItem != null) {
            menuItem.setEnabled(false);
        }
    }

    public final void bindMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.favoriteItem = menu.findItem(R.id.action_favorite);
    }

    /**
     * Returns false for any other item so the caller can route it elsewhere; for the favorite item
     * it returns true even while a dialog or lookup is still pending.
     */
    public final boolean onFavoriteSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.action_favorite) {
            return false;
        }
        MenuItem menuItem2 = this.favoriteItem;
        Intrinsics.checkNotNull(menuItem2);
        int addCallbackKind = 0;
        // Disabling first stops repeat taps from opening a second dialog or starting another
        // repository call while this one is pending.
        menuItem2.setEnabled(false);
        CrashReporter.logEvent("SimpleFavoriteMenu", "Favorite Button clicked");
        Context context = this.context;
        Screen screen = this.listener;
        if (this.favorite != null) {
            androidx.fragment.app.f_2 deleteAction = new androidx.fragment.app.f_2(this, 10, screen);
            Intrinsics.checkNotNull(context);
            b_2 dialogBuilder = new b_2(context);
            dialogBuilder.setTitle(context.getString(R.string.dialog_title_delete_favorite));
            Favorite favorite = this.favorite;
            Intrinsics.checkNotNull(favorite);
            // Uses the named message with the favorite's name as its format argument, or the
            // no-name text when getName() returns null.
            dialogBuilder.setMessage(favorite.getFavoriteData().getName() != null ? context.getString(R.string.dialog_message_delete_favorite, this.favorite.getFavoriteData().getName()) : context.getString(R.string.dialog_message_delete_favorite_no_name));
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 0, deleteAction));
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.show();
        } else {
            CrashReporter.logEvent("SimpleFavoriteMenu", "Showing Add favorite dialog");
            if (this.addMode) {
                FavoriteData favoriteData = this.favoriteData;
                Intrinsics.checkNotNull(favoriteData);
                FavoriteCallback favoriteCallback = new FavoriteCallback(this, addCallbackKind);
                Intrinsics.checkNotNull(context);
                b_2 dialogBuilder2 = new b_2(context);
                dialogBuilder2.D.d = dialogBuilder2.D.a.getText(R.string.dialog_title_add_favorite);
                dialogBuilder2.setMessage(R.string.dialog_message_add_favorite);
                FrameLayout frameLayout = new FrameLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(1);
                editText.setHint(favoriteData.getLabel());
                editText.setTextSize(14.0f);
                // Input type 1 is TYPE_CLASS_TEXT; -1 and -2 are MATCH_PARENT and WRAP_CONTENT,
                // gravity 17 is CENTER, and the margins are raw pixels, not density-scaled.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 17;
                layoutParams.topMargin = 40;
                layoutParams.bottomMargin = 40;
                layoutParams.leftMargin = 64;
                layoutParams.rightMargin = 72;
                editText.setLayoutParams(layoutParams);
                frameLayout.addView(editText);
                dialogBuilder2.setView(frameLayout);
                dialogBuilder2.setPositiveButton(R.string.save, new FavoriteNameClickListener(editText, favoriteData, this, favoriteCallback));
                // DismissHandler kind 0 re-enables favoriteItem when this dialog closes, undoing
                // the disable at the top of this method.
                dialogBuilder2.D.l = new DismissHandler(0, this);
                dialogBuilder2.setNegativeButton(android.R.string.cancel, new DialogClickHandler2(0));
                dialogBuilder2.show();
            } else {
                FavoritesRepository sharedHolder = this.repository;
                if (sharedHolder != null) {
                    sharedHolder.loadFavoriteData(this.favoriteData, new FavoriteCallback(this, 1));
                } else {
                    // Without a repository no callback will arrive, so the item is re-enabled here
                    // to keep it clickable.
                    menuItem2.setEnabled(true);
                }
            }
        }
        return true;
    }

    /**
     * Refreshes the icon from the favorite field and shows the added message only when there is
     * both an anchor view and a favorite. It then re-enables the item if one is bound.
     */
    public final void onFavoriteAdded() {
        updateFavoriteIcon(this.favorite != null);
        View view = this.anchorView;
        if (view != null && this.favorite != null) {
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.message_favorite_added), Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.drawable.bg_snackbar);
            snackbar.show();
        }
        MenuItem menuItem = this.favoriteItem;
        if (menuItem != null) {
            menuItem.setEnabled(true);
        }
    }

    /**
     * Sets a filled icon with the remove title for a favorite, and a border icon with the add
     * title otherwise; checkNotNull throws if bindMenu has not set favoriteItem.
     */
    public final void updateFavoriteIcon(boolean isFavorite) {
        MenuItem menuItem;
        int titleRes;
        if (isFavorite) {
            MenuItem menuItem2 = this.favoriteItem;
            Intrinsics.checkNotNull(menuItem2);
            menuItem2.setIcon(R.drawable.ic_favorite);
            menuItem = this.favoriteItem;
            Intrinsics.checkNotNull(menuItem);
            titleRes = R.string.remove_favorite;
        } else {
            MenuItem menuItem3 = this.favoriteItem;
            Intrinsics.checkNotNull(menuItem3);
            menuItem3.setIcon(R.drawable.ic_favorite_border);
            menuItem = this.favoriteItem;
            Intrinsics.checkNotNull(menuItem);
            titleRes = R.string.add_favorite;
        }
        menuItem.setTitle(titleRes);
    }
}
