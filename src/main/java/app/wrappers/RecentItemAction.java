package app.wrappers;

import com.calrofen.interurbanos.data.model.favorites.RecentItem;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.functions.VoidAction;

/**
 * What the favourites screen does once a recent item's task has finished. Kind 13: the item was
 * saved as a favourite, so the list and the recent items reload.
 */
public final class RecentItemAction implements VoidAction {
    public final FavoritesFragment fragment;
    public final int kind;
    public final RecentItem recentItem;

    public RecentItemAction(FavoritesFragment fragment, int kind, RecentItem recentItem) {
        this.fragment = fragment;
        this.kind = kind;
        this.recentItem = recentItem;
    }

    @Override
    public void invoke() {
        if (kind == 13) {
            fragment.loadRecentItems();
        }
    }
}
