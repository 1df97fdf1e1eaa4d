/*
 * Handles clicks on a recent-item row, with action choosing one of three paths. Action 0 opens the
 * item's favorite data from the recent list. Action 1 deletes the recent entry and redraws the
 * recent section. Any other value loads the favorite data from the local store and then runs a
 * RecentItemAction. Each path reaches the fragment through the view holder's
 * FavoritesActionModeCallback and does nothing if that listener is null.
 */
package app.favorites.ui;

import android.view.View;

import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.RecentItem;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import analytics.Screen;

import app.wrappers.RecentItemAction;

import kotlin.jvm.internal.Intrinsics;

public final class RecentItemClickListener implements View.OnClickListener {

    public final int action;
    public final RecentItem recentItem;
    public final RecentItemViewHolder holder;

    public RecentItemClickListener(RecentItemViewHolder viewHolder, RecentItem recentItem, int action) {
        this.action = action;
        this.holder = viewHolder;
        this.recentItem = recentItem;
    }

    @Override
    public final void onClick(View view) {
        final RecentItem recentItem = this.recentItem;
        final RecentItemViewHolder viewHolder = this.holder;

        // The null checks in each branch run before the listener test, so a null holder or item
        // fails even when no listener is attached.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(recentItem, "$recentItem");
                FavoritesActionModeCallback favoritesActionModeCallback = viewHolder.listener;
                if (favoritesActionModeCallback != null) {
                    favoritesActionModeCallback.fragment.openFavorite(Screen.recent_list, recentItem.getFavoriteData());
                    return;
                }
                return;

            case 1:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(recentItem, "$recentItem");
                FavoritesActionModeCallback favoritesActionModeCallback2 = viewHolder.listener;
                if (favoritesActionModeCallback2 != null) {
                    // removeRecent runs its delete on this same thread, so updateRecentItems below
                    // sees the row already gone.
                    FavoritesRepository favoritesRepository = favoritesActionModeCallback2.fragment.presenter;
                    if (favoritesRepository != null) {
                        favoritesRepository.removeRecent(recentItem);
                    }
                    // Runs even when there is no presenter and nothing was deleted.
                    FavoritesFragment.updateRecentItems(favoritesActionModeCallback2.fragment, false);
                    return;
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(recentItem, "$recentItem");
                FavoritesActionModeCallback favoritesActionModeCallback3 = viewHolder.listener;
                if (favoritesActionModeCallback3 != null) {
                    FavoritesFragment fragment = favoritesActionModeCallback3.fragment;
                    FavoritesRepository favoritesRepository2 = fragment.presenter;
                    if (favoritesRepository2 != null) {
                        FavoriteData favoriteData = recentItem.getFavoriteData();
                        // The action keeps the fragment and the recent item and runs only when the
                        // local store calls back.
                        RecentItemAction recentItemAction = new RecentItemAction(fragment, 13, recentItem);
                        Intrinsics.checkNotNullParameter(favoriteData, "favoriteData");
                        // CallbackAdapter runs the action whether the store reports through onFavoriteDeleted
                        // or onFavoriteAdded.
                        favoritesRepository2.localStore.loadFavoriteData(favoriteData, new CallbackAdapter(recentItemAction));
                    }
                }
        }
    }
}
