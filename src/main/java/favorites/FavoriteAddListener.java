package favorites;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

/**
 * Receives the favourite a save stored (null when it failed).
 */
public interface FavoriteAddListener {
    void onFavoriteAdded(Favorite favorite);
}
