/*
 * Runs one favorites storage operation, chosen by mode, against a VisitDatabase and reports back
 * to a Handler with a Message whose what is 0. Inserts and conditional saves put a Favorite in obj
 * only for a positive row id. A store exception is recorded as a non-fatal InsertFavoriteError
 * instead of propagating. Deletes send an empty message, and lookups send whatever findFavorite
 * returns. No message is sent once the running thread has been interrupted.
 */
package app.favorites.data;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Message;

import app.favorites3.RecentItemsUris;
import app.reporting.CrashReporter;
import app.ui.dialog.ResultHandler;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.presentation.favorites.error.InsertFavoriteError;

import storage.VisitDatabase;

public final class FavoriteInsertTask implements Runnable {
    public final VisitDatabase resolver;
    public final FavoriteData favoriteData;
    public final Handler handler;
    public final int mode;

    public FavoriteInsertTask(VisitDatabase variantHolder, FavoriteData favoriteData, ResultHandler handler, int mode) {
        this.mode = mode;
        this.resolver = variantHolder;
        this.favoriteData = favoriteData;
        this.handler = handler;

    }

    @Override
    public final void run() {
        final Handler handler = this.handler;
        final FavoriteData favoriteData = this.favoriteData;
        final VisitDatabase variantHolder = this.resolver;
        // Stays 0 when the store call throws, so the rowId > 0 test below leaves obj null and the
        // receiver gets a message with no Favorite.
        long rowId = 0L;
        // 0: insert, 1: save if absent, 2: delete by key, otherwise: look up
        switch (this.mode) {

            case 0:
                Message message = new Message();
                try {
                    rowId = variantHolder.insertFavorite(favoriteData);
                } catch (Exception e) {
                    CrashReporter.recordNonFatal(new InsertFavoriteError(e));
                }
                message.what = 0;
                if (rowId > 0) {
                    Favorite favorite = new Favorite(rowId, favoriteData);
                    favorite.setId(rowId);
                    message.obj = favorite;
                }
                // An interrupted task delivers nothing at all, not even an empty message, so a
                // receiver cannot tell cancellation from a lost reply.
                if (!Thread.currentThread().isInterrupted()) {
                    handler.sendMessage(message);
                }
                return;

            case 1:
                Message message2 = new Message();
                try {
                    rowId = variantHolder.saveFavoriteIfAbsent(favoriteData);
                } catch (Exception e2) {
                    CrashReporter.recordNonFatal(new InsertFavoriteError(e2));
                }
                message2.what = 0;
                if (rowId > 0) {
                    Favorite favorite = new Favorite(rowId, favoriteData);
                    favorite.setId(rowId);
                    message2.obj = favorite;
                }
                if (!Thread.currentThread().isInterrupted()) {
                    // Modes 1 and 2 drop the result when the handler is null, which is what lets
                    // FavoritesRepository.removeRecent pass null for mode 2; mode 0 and the lookup
                    // call sendMessage directly and need a handler.
                    if (handler != null) {
                        handler.sendMessage(message2);
                    }
                }
                return;

            case 2: {
                Message message3 = new Message();
                ((ContentResolver) variantHolder.contentResolver).delete(RecentItemsUris.CONTENT_URI, "key=?", new String[]{favoriteData.getKey()});
                message3.what = 0;
                if (handler != null) {
                    if (!Thread.currentThread().isInterrupted()) {
                        handler.sendMessage(message3);
                    }
                }
                return;
            }

            default:
                Message message4 = new Message();
                Favorite findFavorite = variantHolder.findFavorite(favoriteData);
                message4.what = 0;
                // obj is set whether or not findFavorite found anything, so the receiver must
                // handle whatever it returns, including null if it returns that.
                message4.obj = findFavorite;
                if (!Thread.currentThread().isInterrupted()) {
                    handler.sendMessage(message4);
                }
        }
    }
}
