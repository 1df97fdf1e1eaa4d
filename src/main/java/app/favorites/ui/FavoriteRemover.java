/*
 * Flags one favorite's row in the FavoritesFragment list as removed and refreshes the adapter so
 * the row redraws. It scans the adapter's items for the first entry with the same favorite id. It
 * does nothing when the adapter is missing or no entry matches.
 */
package app.favorites.ui;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.favorites.ui2.FavoriteListItem;
import app.favorites.ui2.FavoritesAdapter;

import java.util.Iterator;

import favorites.FavoritesView;

public final class FavoriteRemover {
    public final FavoritesView owner;
    public final Favorite favorite;

    public FavoriteRemover(FavoritesView owner, Favorite favorite) {
        this.owner = owner;
        this.favorite = favorite;
    }

    public final void markRemoved() {
        final long id = this.favorite.getId();
        FavoritesAdapter adapter = ((FavoritesFragment) owner).favoritesAdapter;
        if (adapter == null) {
            return;
        }

        FavoriteListItem favoriteListItem;
        Iterator iterator = adapter.items.iterator();
        // The loop ends with favoriteListItem null only when the iterator runs out; otherwise it
        // exits holding the first match.
        do {
            if (!iterator.hasNext()) {
                favoriteListItem = null;
                break;
            }
            favoriteListItem = (FavoriteListItem) iterator.next();
        } while (favoriteListItem.favorite.getId() != id);

        if (favoriteListItem != null) {
            favoriteListItem.removed = true;
            adapter.refresh();
        }
    }

}
