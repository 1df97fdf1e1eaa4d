/*
 * Handles the Retrofit reply for a BikeStation request tied to one favorite shown in
 * FavoritesFragment. On a successful HTTP status it finds the list row with the favorite's id,
 * clears its removed flag, stores the returned station and refreshes the adapter. A network
 * failure or a non-success status goes to FavoriteRemover.markRemoved, which flags the same row as
 * removed. A null remover makes every outcome a no-op.
 */
package app.favorites.ui;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.favorites.ui2.FavoriteListItem;
import app.favorites.ui2.FavoritesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFavoriteCallback implements Callback<BikeStation> {
    public final FavoriteRemover remover;
    public final Favorite favorite;

    public DeleteFavoriteCallback(Favorite favorite, FavoriteRemover remover) {
        this.remover = remover;
        this.favorite = favorite;
    }


    @Override
    public final void onFailure(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        FavoriteRemover favoriteRemover = this.remover;
        if (favoriteRemover != null) {
            favoriteRemover.markRemoved();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // isSuccessful is true for HTTP codes 200 to 299; a 404, for example, takes the else
        // branch and marks the row removed.
        if (response.raw().isSuccessful()) {
            FavoriteRemover favoriteRemover = this.remover;
            if (favoriteRemover != null) {
                final long id = this.favorite.getId();
                // The remover's owner is cast to FavoritesFragment, so a remover built with any
                // other FavoritesView throws ClassCastException here.
                FavoritesAdapter adapter = ((FavoritesFragment) favoriteRemover.owner).favoritesAdapter;

                // With no adapter yet, the response is dropped without marking anything.
                if (adapter == null) return;
                Iterator iterator = adapter.items.iterator();
                FavoriteListItem favoriteListItem = null;
                // Linear search stops at the first row whose favorite id matches; if none matches,
                // nothing is updated or refreshed.
                while (iterator.hasNext()) {
                    FavoriteListItem favoriteListItem2 = (FavoriteListItem) iterator.next();
                    if (favoriteListItem2.favorite.getId() == id) {
                        favoriteListItem = favoriteListItem2;
                        break;
                    }
                }
                if (favoriteListItem != null) {
                    favoriteListItem.removed = false;
                    // The body is stored as returned, so a success with an empty body leaves
                    // bikeStation null.
                    favoriteListItem.bikeStation = (BikeStation) response.body();
                    adapter.refresh();
                }
            }
        } else {
            FavoriteRemover favoriteRemover2 = this.remover;
            if (favoriteRemover2 != null) {
                favoriteRemover2.markRemoved();
            }
        }
    }
}
