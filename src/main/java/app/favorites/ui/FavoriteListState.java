/*
 * Keeps list-callback state for a FavoritesAdapter, starting with index -1 and dirty false.
 */
package app.favorites.ui;

import app.favorites.ui2.FavoritesAdapter;
import app.lists.ListCallback;

public final class FavoriteListState extends ListCallback {
    public boolean dirty;
    public final AdapterListener task;

    public FavoriteListState(FavoritesAdapter adapter) {
        this.index = -1;
        task = adapter;
    }
}
