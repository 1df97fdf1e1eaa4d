package di;

import android.content.ContentResolver;

import api.ApiClient;
import app.route.LineInfo;
import favorites.FavoritesRepository;

/**
 * What the bikes map works with: the network its stations belong to, the favourites store the
 * stations are saved in, and the API client that lists them.
 */
public final class BikesMapDependencies {
    public final LineInfo lineInfo;
    public final FavoritesRepository sharedHolder;
    public final ApiClient client;

    public BikesMapDependencies(LineInfo lineInfo, ContentResolver contentResolver, ApiClient client) {
        this.lineInfo = lineInfo;
        this.sharedHolder = new FavoritesRepository(contentResolver);
        this.client = client;
    }
}
