package favorites;

/**
 * The favourites screen, as the tasks that update its list see it.
 */
public interface FavoritesView {
}
