package app.favorites2;

import android.view.MenuItem;
import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.Favorite;

/**
 * The time list's favourite menu as FavoriteMenuListener sees it: the stop, its favourite (null
 * while it is not one), the view messages show on, and the two items a favourite change frees.
 */
public abstract class TimeListMenu {
    public Stop stop;
    public Favorite favorite;

    public abstract View getView();

    /** The favourite item. */
    public abstract MenuItem getFirstMenuItem();

    /** The map item. */
    public abstract MenuItem getSecondMenuItem();

    /** A favourite gets the filled icon and the "remove" title, otherwise the border icon and "add". */
    public final void updateFavoriteState(boolean isFavorite) {
        MenuItem item = getFirstMenuItem();
        if (item != null) {
            item.setIcon(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
            item.setTitle(isFavorite ? R.string.remove_favorite : R.string.add_favorite);
        }
    }
}
