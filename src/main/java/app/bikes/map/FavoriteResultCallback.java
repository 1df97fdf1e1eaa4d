/*
 * Adapts both repository listener interfaces to a single FavoriteCallback, so add and set results
 * reach the same handler unchanged.
 */
package app.bikes.map;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

import favorites.FavoriteAddListener;
import favorites.FavoriteAddListener2;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteResultCallback implements FavoriteAddListener2, FavoriteAddListener {

    public final FavoriteCallback callback;

    public FavoriteResultCallback(FavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFavoriteAdded(Favorite result) {
        FavoriteCallback callback = this.callback;
        // The check throws before forwarding if this object was built with a null callback.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onFavorite(result);
    }

    @Override
    public void onFavoriteSet(Favorite result) {
        FavoriteCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onFavorite(result);
    }

}
