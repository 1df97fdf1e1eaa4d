package menuhelper;

import android.view.MenuItem;

import app.favorites2.MenuHostFragment;
import favorites.FavoriteAddListener;
import favorites.FavoriteAddListener2;
import favorites.FavoriteDeleteListener;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.Favorite;

/**
 * Keeps the time list menu's favourite in step with the favourites store: after a lookup, a save or
 * a delete it stores the favourite (or null), shows it on the item and enables the item again.
 */
public final class FavoriteStatusListener implements FavoriteAddListener, FavoriteAddListener2, FavoriteDeleteListener {
    public final MenuHostFragment helper;

    public FavoriteStatusListener(MenuHostFragment helper) {
        this.helper = helper;
    }

    @Override
    public void onFavoriteSet(Favorite favorite) {
        update(favorite);
    }

    @Override
    public void onFavoriteAdded(Favorite favorite) {
        update(favorite);
    }

    @Override
    public void onFavoriteDeleted() {
        update(null);
    }

    private void update(Favorite favorite) {
        helper.favorite = favorite;
        MenuItem item = helper.favoriteItem;
        if (item != null) {
            item.setIcon(favorite != null ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            item.setTitle(favorite != null ? R.string.remove_favorite : R.string.add_favorite);
            item.setEnabled(true);
        }
    }
}
