/*
 * Dialog button handler that applies the typed name to a FavoriteData and passes it, with the
 * callback, to the menu's repository. Empty text keeps whatever name the data already had.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calrofen.interurbanos.data.model.favorites.FavoriteData;

import favorites.FavoritesRepository;
import favorites.FavoriteAddListener;

public final class FavoriteNameClickListener implements DialogInterface.OnClickListener {
    public final FavoriteAddListener callback;
    public final FavoriteData favoriteData;
    public final EditText nameTextView;
    public final FavoriteMenu menu;

    public FavoriteNameClickListener(EditText editText, FavoriteData favoriteData2, FavoriteMenu favoriteMenu, FavoriteCallback favoriteCallback) {
        this.nameTextView = editText;
        this.favoriteData = favoriteData2;
        this.menu = favoriteMenu;
        this.callback = favoriteCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.nameTextView;
        FavoriteData favoriteData2 = this.favoriteData;
        FavoriteMenu favoriteMenu = this.menu;
        FavoriteAddListener favoriteAddListener = this.callback;
        // The text is read at click time, so edits made while the dialog was open are used.
        String name = editText.getText().toString();
        if (name.length() > 0) {
            favoriteData2.setName(name);
        }
        FavoritesRepository sharedHolder = favoriteMenu.repository;
        // The repository is read at click time, not at construction. If it is null nothing is
        // saved and the callback is not called from here.
        if (sharedHolder != null) {
            sharedHolder.loadFavoriteData(favoriteData2, favoriteAddListener);
        }
    }
}
