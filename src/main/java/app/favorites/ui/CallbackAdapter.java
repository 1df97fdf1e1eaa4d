package app.favorites.ui;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

import app.functions.VoidAction;
import app.listeners.FavoriteAddListener;
import app.listeners.FavoriteDeleteListener;

/**
 * Routes both the add and delete callbacks to one VoidAction. The Favorite argument is ignored,
 * and a null callback makes both methods do nothing.
 */
public final class CallbackAdapter implements FavoriteAddListener, FavoriteDeleteListener {
    public final VoidAction callback;

    public CallbackAdapter(VoidAction voidAction) {
        callback = voidAction;
    }

    @Override
    public final void onDone() {
        VoidAction voidAction = this.callback;
        if (voidAction != null) {
            voidAction.invoke();
        }
    }

    @Override
    public final void onFavorite(Favorite favorite) {
        VoidAction voidAction = this.callback;
        if (voidAction != null) {
            voidAction.invoke();
        }
    }
}
