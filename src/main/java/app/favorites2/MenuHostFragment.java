package app.favorites2;

import android.content.Context;
import android.view.MenuItem;

import app.route.TransitNetwork;
import favorites.FavoritesRepository;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.Favorite;

/**
 * The time list's options menu: its items, the stop shown, its network and the stop's favourite
 * (null while it is not one).
 */
public final class MenuHostFragment {
    public final Object owner;
    public final Context context;
    public final TransitNetwork style;
    public final FavoritesRepository repository;
    public Stop stop;
    public Favorite favorite;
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
}
