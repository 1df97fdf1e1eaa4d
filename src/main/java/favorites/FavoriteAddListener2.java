package favorites;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

/**
 * Receives the saved favourite a lookup found, or null when the item is not a favourite.
 */
public interface FavoriteAddListener2 {
    void onFavoriteSet(Favorite favorite);
}
