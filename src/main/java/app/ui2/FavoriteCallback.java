/*
 * Forwards favorite results to a FavoriteMenu. A set result stores the favorite and passes whether
 * it is non-null to updateFavoriteIcon. An added result stores the favorite and calls
 * onFavoriteAdded.
 */
package app.ui2;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

import favorites.FavoriteAddListener;
import favorites.FavoriteAddListener2;

public final class FavoriteCallback implements FavoriteAddListener, FavoriteAddListener2 {
    public final int action;
    public final FavoriteMenu fragment;

    public FavoriteCallback(FavoriteMenu favoriteMenu, int i) {
        this.action = i;
        this.fragment = favoriteMenu;
    }

    @Override
    public final void onFavoriteSet(Favorite favorite) {
        FavoriteMenu favoriteMenu = this.fragment;
        favoriteMenu.favorite = favorite;
        favoriteMenu.updateFavoriteIcon(favorite != null);
    }

    @Override
    public final void onFavoriteAdded(Favorite favorite) {
        int i = this.action;
        FavoriteMenu favoriteMenu = this.fragment;
        // Both action values take the same path, so action does not change the outcome.
        switch (i) {
            case 0:
                favoriteMenu.favorite = favorite;
                favoriteMenu.onFavoriteAdded();
                return;
            default:
                favoriteMenu.favorite = favorite;
                favoriteMenu.onFavoriteAdded();
                return;
        }
    }
}
