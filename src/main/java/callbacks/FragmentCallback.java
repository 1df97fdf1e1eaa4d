package callbacks;

import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.functions.VoidAction;

/**
 * What a screen does once a favourites task it started has finished. Kind 5: the favourites screen
 * reloads its list after a deletion.
 */
public final class FragmentCallback implements VoidAction {
    public final int kind;
    public final Object fragment;

    public FragmentCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        if (kind == 5) {
            ((FavoritesFragment) fragment).loadRecentItems();
        }
    }
}
