package app.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrofen.interurbanos.data.model.favorites.Favorite;

import favorites.FavoriteAddListener;
import favorites.FavoriteAddListener2;
import favorites.FavoriteDeleteListener;

/**
 * Hands a favourites task's reply (a message whose obj is the Favorite, if any) to its listener on
 * the main thread: kind 5 a saved favourite, 6 a deletion, 7 a lookup.
 */
public final class ResultHandler extends Handler {
    public final int kind;
    public final Object listener;

    public ResultHandler(int kind, Object listener) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 5:
                ((FavoriteAddListener) listener).onFavoriteAdded((Favorite) message.obj);
                break;
            case 6:
                ((FavoriteDeleteListener) listener).onFavoriteDeleted();
                break;
            default:
                ((FavoriteAddListener2) listener).onFavoriteSet((Favorite) message.obj);
                break;
        }
    }
}
