package favorites;

/**
 * Told when a favourite has been deleted.
 */
public interface FavoriteDeleteListener {
    void onFavoriteDeleted();
}
