package favorites;

import android.content.ContentResolver;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;

import app.favorites.data.FavoriteInsertTask;
import app.task.FavoritesTask;
import app.ui.dialog.ResultHandler;
import storage.VisitDatabase;

/**
 * The screens' way to the favourites store: each call runs one task on the calling thread and the
 * listener hears the result on the main thread. This is the favourites half of
 * app.bridge.SharedHolder, which stays out of the build with the library pieces it was merged with.
 */
public final class FavoritesRepository {
    public final VisitDatabase store;

    public FavoritesRepository(ContentResolver contentResolver) {
        this.store = new VisitDatabase(contentResolver);
    }

    /** Looks the item up among the saved favourites; the listener gets null when it is not one. */
    public void findFavorite(FavoriteData favoriteData, FavoriteAddListener2 listener) {
        new FavoriteInsertTask(store, favoriteData, new ResultHandler(7, listener), 3).run();
    }

    /** Saves the item as a favourite. */
    public void loadFavoriteData(FavoriteData favoriteData, FavoriteAddListener listener) {
        new FavoriteInsertTask(store, favoriteData, new ResultHandler(5, listener), 0).run();
    }

    /** Records a visited item among the recent items, unless it is a favourite. */
    public void runFavoriteOperation(FavoriteData favoriteData) {
        new FavoriteInsertTask(store, favoriteData, null, 1).run();
    }

    public void removeFavorite(Favorite favorite, FavoriteDeleteListener listener) {
        new FavoritesTask(store, favorite, new ResultHandler(6, listener), 27).run();
    }
}
