package app.favorites.ui;

import android.content.DialogInterface;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import callbacks.FragmentCallback;

/**
 * The OK of the favourites screen's delete confirmation: deletes the favourite, then the screen
 * reloads its list. This is app.ui2.DialogClickHandler kind 2, whose other kinds need screens not
 * yet in the build.
 */
public final class DeleteFavoriteClickListener implements DialogInterface.OnClickListener {
    public final FavoritesFragment fragment;
    public final Favorite favorite;

    public DeleteFavoriteClickListener(FavoritesFragment fragment, Favorite favorite) {
        this.fragment = fragment;
        this.favorite = favorite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FavoritesRepository presenter = fragment.presenter;
        if (presenter != null) {
            presenter.localStore.removeFavorite(favorite, new CallbackAdapter(new FragmentCallback(5, fragment)));
        }
    }
}
