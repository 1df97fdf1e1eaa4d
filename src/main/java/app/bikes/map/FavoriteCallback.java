/*
 * Receives the favorite that a favorites repository call produced.
 */
package app.bikes.map;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

public interface FavoriteCallback {
    void onFavorite(Favorite result);
}
