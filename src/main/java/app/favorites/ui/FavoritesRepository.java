package app.favorites.ui;

import android.content.ContentResolver;

import com.calrofen.interurbanos.data.model.favorites.RecentItem;

import api.DefaultApiClient;

import app.favorites.data.FavoriteInsertTask;
import app.favorites.FavoriteStyleFilter;
import config.ConcurrentQueryCache;
import stops.StopCursorMapper;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesRepository {
    public final favorites.FavoritesRepository localStore;
    public final FavoriteStyleFilter syncSource;
    public final ConcurrentQueryCache sessionStore;
    public final StopCursorMapper recentStore;

    public FavoritesRepository(ContentResolver contentResolver, DefaultApiClient defaultApiClient) {
        localStore = new favorites.FavoritesRepository(contentResolver);
        // The API client is set through the dataSource property, not a constructor.
        FavoriteStyleFilter styleFilter = new FavoriteStyleFilter();
        styleFilter.setDataSource(defaultApiClient);
        this.syncSource = styleFilter;
        sessionStore = new ConcurrentQueryCache();
        recentStore = new StopCursorMapper(contentResolver);
    }

    public final void removeRecent(RecentItem recentItem) {
        Intrinsics.checkNotNullParameter(recentItem, "recentItem");
        // Mode 2 deletes the recent row by key. A null handler is accepted because mode 2 checks
        // it before sending.
        FavoriteInsertTask favoriteInsertTask = new FavoriteInsertTask(localStore.store, recentItem.getFavoriteData(), null, 2);
        // run() executes the delete on the calling thread
        new Thread(favoriteInsertTask).run();
    }
}
