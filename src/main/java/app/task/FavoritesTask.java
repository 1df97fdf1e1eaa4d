package app.task;

import android.os.Handler;
import android.os.Message;

import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.error.InsertFavoriteError;

import java.util.List;

import app.reporting.CrashReporter;
import storage.VisitDatabase;

/**
 * One favourites-database job, chosen by mode as in TaskRunner (whose favourites modes these are;
 * TaskRunner stays out of the build with the library pieces it was merged with): 25 saves a
 * visited route, 26 a visited scheduled journey, 27 deletes a favourite, any other mode stores the
 * order of a favourites list. The handler, if any, gets what = 0 (obj = the new id for 25/26).
 */
public final class FavoritesTask implements Runnable {
    public final VisitDatabase store;
    public final Object value;
    public final Handler handler;
    public final int mode;

    public FavoritesTask(VisitDatabase store, Object value, Handler handler, int mode) {
        this.store = store;
        this.value = value;
        this.handler = handler;
        this.mode = mode;
    }

    public FavoritesTask(VisitDatabase store, Object value, int mode) {
        this(store, value, null, mode);
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 0;
        try {
            switch (mode) {
                case 25:
                    message.obj = positive(store.insertLastVisitedRoute((LastVisitedRoute) value));
                    break;
                case 26:
                    message.obj = positive(store.insertLastVisitedJourney((LastVisitedScheduledJourney) value));
                    break;
                case 27:
                    store.deleteFavorite(((Favorite) value).getId());
                    break;
                default:
                    if (value != null) {
                        store.updateFavoritesOrder((List<Favorite>) value);
                    }
                    break;
            }
        } catch (Exception e) {
            CrashReporter.recordNonFatal(new InsertFavoriteError(e));
        }
        if (handler != null && !Thread.currentThread().isInterrupted()) {
            handler.sendMessage(message);
        }
    }

    private static Long positive(long id) {
        return id > 0 ? id : null;
    }
}
