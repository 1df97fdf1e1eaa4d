package actions;

import favorites.FavoriteDeleteListener;

/**
 * A favourites reply its caller has nothing to do with: the caller has already shown the change.
 * id names the caller's case.
 */
public final class IdAction implements FavoriteDeleteListener {
    public final int id;

    public IdAction(int id) {
        this.id = id;
    }

    @Override
    public void onFavoriteDeleted() {
    }
}
