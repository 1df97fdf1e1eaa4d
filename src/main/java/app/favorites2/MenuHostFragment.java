/*
 * Fills in TimeListMenu's abstract members for a fragment's time list. The view comes from owner,
 * the favourite item is the first menu item and the map item is the second, so the inherited
 * updateFavoriteState restyles favoriteItem. The context is read from the fragment once, when the
 * menu is built.
 */
package app.favorites2;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.route.TransitNetwork;
import favorites.FavoritesRepository;

/**
 * The time list's options menu: its items, the stop shown, its network and the stop's favourite
 * (null while it is not one).
 */
public final class MenuHostFragment extends TimeListMenu {
    public final Object owner;
    public final Context context;
    public final TransitNetwork style;
    public final FavoritesRepository repository;
    public MenuItem refreshItem;
    public MenuItem favoriteItem;
    public MenuItem mapItem;
    public MenuItem routeItem;
    public MenuItem scheduledItem;

    public MenuHostFragment(androidx.fragment.app.Fragment fragment, TransitNetwork style,
            FavoritesRepository repository, Object owner) {
        this.context = fragment.getContext();
        this.style = style;
        this.repository = repository;
        this.owner = owner;
    }

    @Override
    public View getView() {
        // owner must be an androidx Fragment; any other object makes this cast throw.
        return ((androidx.fragment.app.Fragment) owner).getView();
    }

    @Override
    public MenuItem getFirstMenuItem() {
        // This is null until the field is assigned, and updateFavoriteState then leaves the menu
        // as it is.
        return favoriteItem;
    }

    @Override
    public MenuItem getSecondMenuItem() {
        return mapItem;
    }
}
