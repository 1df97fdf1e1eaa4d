/*
 * Adapts one no-argument VoidAction to both the favorite-added and favorite-deleted listener
 * interfaces, so the same action runs after either event. The added Favorite is ignored, and a
 * null action turns both callbacks into no-ops.
 */
package app.favorites.ui;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

import app.functions.VoidAction;
import favorites.FavoriteAddListener;
import favorites.FavoriteDeleteListener;

public final class CallbackAdapter implements FavoriteAddListener, FavoriteDeleteListener {
    public final VoidAction callback;

    public CallbackAdapter(VoidAction voidAction) {
        callback = voidAction;
    }

    @Override
    public final void onFavoriteDeleted() {
        VoidAction voidAction = this.callback;
        if (voidAction != null) {
            voidAction.invoke();
        }
    }

    @Override
    public final void onFavoriteAdded(Favorite favorite) {
        VoidAction voidAction = this.callback;
        if (voidAction != null) {
            voidAction.invoke();
        }
    }
}
