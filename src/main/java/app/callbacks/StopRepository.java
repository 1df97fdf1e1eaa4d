/*
 * Builds a stop lookup and a favorites repository over the same ContentResolver and keeps the API
 * client next to them. The callbacks read favoritesStore to save visits and favorites, and call
 * findStop to resolve a transfer stop's code. Every kind builds the same three members.
 */
package app.callbacks;

import android.content.ContentResolver;

import api.DefaultApiClient;

import favorites.FavoritesRepository;

import com.calrofen.interurbanos.data.model.Stop;

import java.util.Arrays;

import stops.StopCursorMapper;

public final class StopRepository {
    public final int kind;
    public final DefaultApiClient owner;
    public final StopCursorMapper stopQuery;
    public final FavoritesRepository favoritesStore;

    public StopRepository(DefaultApiClient defaultApiClient, ContentResolver contentResolver, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.owner = defaultApiClient;
            this.stopQuery = new StopCursorMapper(contentResolver);
            this.favoritesStore = new FavoritesRepository(contentResolver);
            return;
        }
        this.owner = defaultApiClient;
        this.stopQuery = new StopCursorMapper(contentResolver);
        this.favoritesStore = new FavoritesRepository(contentResolver);
    }

    /**
     * styles is varargs, so one or several style types can be passed. mapStop gets a copy of the
     * array and its result is returned as is.
     */
    public final Stop findStop(String code, int... styles) {
        int kind = this.kind;
        StopCursorMapper stopQuery = this.stopQuery;
        switch (kind) {
            case 0:
                return stopQuery.mapStop(code, Arrays.copyOf(styles, styles.length));
            default:
                return stopQuery.mapStop(code, Arrays.copyOf(styles, styles.length));
        }
    }
}
