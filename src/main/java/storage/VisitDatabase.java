/*
 * Keeps favourites, recent items and last-visited routes and journeys in the favourites content
 * provider, reading rows through query cursors and writing each insert as a one-operation batch on
 * the provider's authority. Favourite and recent rows carry a key, a type number and the
 * FavoriteData as Gson JSON, which FavoriteDataMapper turns back into data by type. Recent items
 * are ordered by an insert timestamp, while favourites are ordered by a position number that
 * updateFavoritesOrder rewrites. insertFavorite and saveFavoriteIfAbsent cross-check the two
 * tables through the item key.
 */
package storage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.RecentItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.favorites3.FavoriteDataMapper;
import app.favorites3.FavoritesUris;
import app.favorites3.LastVisitedRoutesUris;
import app.favorites3.LastVisitedScheduledJourneysUris;
import app.favorites3.RecentItemsUris;

/**
 * The favourites store over the favourites provider: saved favourites in the user's order, the
 * last three recent items (never one that is already a favourite), and the last eight visited
 * routes and scheduled journeys. This is the favourites half of app.shared.VariantHolder (kind
 * 25), which stays out of the build with the library pieces it was merged with.
 */
public final class VisitDatabase {
    /**
     * Authority passed to applyBatch; every batched write here goes through it, so it must name
     * the provider serving the favourites, recent and last-visited URIs.
     */
    private static final String AUTHORITY = "com.calrofen.interurbanos.favorites";

    public final ContentResolver contentResolver;
    /**
     * Turns a stored type number and JSON text back into FavoriteData; a null result marks a row
     * that the readers here skip.
     */
    public final FavoriteDataMapper mapper = new FavoriteDataMapper();
    /**
     * Serialises FavoriteData into the data column in entry; the mapper reads that JSON back.
     */
    private final Gson gson = new Gson();

    public VisitDatabase(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /** Every saved favourite in the user's order; rows of an unknown type are left out. */
    public List<Favorite> getFavorites() {
        ArrayList<Favorite> favorites = new ArrayList<>();
        // Sorting by user_order follows the positions written by insertFavorite and
        // updateFavoritesOrder, 0 first.
        Cursor cursor = contentResolver.query(FavoritesUris.CONTENT_URI, null, null, null, "user_order");
        // A null cursor yields an empty list rather than null, unlike getAllRecentItems.
        if (cursor == null) {
            return favorites;
        }
        try {
            // moveToNext from the start position visits every row; the try-finally closes the
            // cursor even when a column lookup throws.
            while (cursor.moveToNext()) {
                Favorite favorite = readFavorite(cursor);
                if (favorite != null) {
                    favorites.add(favorite);
                }
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }

    /** The cursor must already be positioned on a row. */
    public Favorite readFavorite(Cursor cursor) {
        FavoriteData data = readData(cursor);
        // The row id comes from the id column, so the Favorite can later be reordered or deleted
        // by it.
        return data == null ? null : new Favorite(cursor.getLong(cursor.getColumnIndexOrThrow("id")), data);
    }

    private FavoriteData readData(Cursor cursor) {
        // getColumnIndexOrThrow makes a missing type or data column an exception rather than a
        // silent null.
        return mapper.createFavoriteData(cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                cursor.getString(cursor.getColumnIndexOrThrow("data")));
    }

    /** Matches by type and key; null when nothing matches. */
    public Favorite findFavorite(FavoriteData data) {
        // Both the type number and the key must match, so items of different types sharing a key
        // are told apart.
        Cursor cursor = contentResolver.query(FavoritesUris.CONTENT_URI, null, "type=? AND key=?",
                new String[]{String.valueOf(data.getType()), data.getKey()}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is read; further matches are ignored.
            return cursor.moveToFirst() ? readFavorite(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Recent items, newest first; null when there are none. */
    public List<RecentItem> getAllRecentItems() {
        // user_order here holds the visit time in milliseconds set by saveFavoriteIfAbsent, so
        // DESC puts the latest visit first.
        Cursor cursor = contentResolver.query(RecentItemsUris.CONTENT_URI, null, null, null, "user_order DESC");
        if (cursor == null) {
            return null;
        }
        try {
            ArrayList<RecentItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                FavoriteData data = readData(cursor);
                // Rows whose type the mapper rejects are skipped, so a table holding only such
                // rows also ends in null.
                if (data != null) {
                    items.add(new RecentItem(cursor.getLong(cursor.getColumnIndexOrThrow("id")), data));
                }
            }
            return items.isEmpty() ? null : items;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves the favourite last in the user's order and drops it from the recent items, so an item is
     * never both. Returns the new row id.
     */
    public long insertFavorite(FavoriteData data) throws OperationApplicationException, RemoteException {
        // The delete matches on key alone, whatever the type, before the favourite is written.
        contentResolver.delete(RecentItemsUris.CONTENT_URI, "key=?", new String[]{data.getKey()});
        int count;
        Cursor cursor = contentResolver.query(FavoritesUris.CONTENT_URI, null, null, null, null);
        try {
            // The current row count becomes the new user_order: with favourites at positions 0, 1
            // and 2 the count is 3, placing the new one last.
            count = cursor.getCount();
        } finally {
            cursor.close();
        }
        return insert(FavoritesUris.CONTENT_URI, entry(FavoritesUris.CONTENT_URI, data).withValue("user_order", count));
    }

    /**
     * Keeps a visited item among the recent items: 0 and no write when it is already a favourite;
     * otherwise it becomes the newest, and only the three newest stay.
     */
    public long saveFavoriteIfAbsent(FavoriteData data) throws OperationApplicationException, RemoteException {
        if (findFavorite(data) != null) {
            return 0L;
        }
        Uri uri = RecentItemsUris.CONTENT_URI;
        // Deleting any earlier row with the same key keeps one recent row per key, so a revisit
        // moves it to the top instead of adding a second row.
        contentResolver.delete(uri, "key=?", new String[]{data.getKey()});
        // The current time in milliseconds as user_order makes later visits sort higher.
        long id = insert(uri, entry(uri, data).withValue("user_order", System.currentTimeMillis()));
        Cursor cursor = contentResolver.query(uri, null, null, null, "user_order DESC");
        try {
            // Positions 0 to 2 are the three newest; moveToPosition(3) succeeds only when a fourth
            // row exists, and every row from there on is deleted. With five rows, positions 3 and
            // 4 go.
            if (cursor.moveToPosition(3)) {
                do {
                    contentResolver.delete(uri, "id=?", new String[]{cursor.getString(cursor.getColumnIndexOrThrow("id"))});
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return id;
    }

    /** Each favourite's user_order becomes its position in the list, in one batch. */
    public void updateFavoritesOrder(List<Favorite> favorites) throws OperationApplicationException, RemoteException {
        // One update per favourite, all sent in a single applyBatch call; list index 0 becomes
        // user_order 0, which getFavorites sorts first.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int index = 0; index < favorites.size(); index++) {
            operations.add(ContentProviderOperation.newUpdate(FavoritesUris.CONTENT_URI)
                    .withSelection("id = ?", new String[]{String.valueOf(favorites.get(index).getId())})
                    .withValue("user_order", index)
                    .build());
        }
        contentResolver.applyBatch(AUTHORITY, operations);
    }

    public int deleteFavorite(long id) {
        // Returns the number of rows deleted, 0 when no favourite has this id; recent items are
        // not touched.
        return contentResolver.delete(FavoritesUris.CONTENT_URI, "id=?", new String[]{String.valueOf(id)});
    }

    public long insertLastVisitedRoute(LastVisitedRoute route) throws OperationApplicationException, RemoteException {
        Uri uri = LastVisitedRoutesUris.CONTENT_URI;
        // With eight entries stored, the oldest goes first and the new one makes eight again.
        dropOldest(uri);
        // date records the insert time in milliseconds; dropOldest sorts on it ascending, so the
        // first row it finds is the oldest.
        return insert(uri, ContentProviderOperation.newInsert(uri)
                .withValue("origin_stop_code", route.getOriginStopCode())
                .withValue("origin_stop_name", route.getOriginStopName())
                .withValue("origin_stop_style", route.getOriginStopStyle())
                .withValue("origin_stop_service", route.getOriginStopService())
                .withValue("destination_stop_code", route.getDestinationStopCode())
                .withValue("destination_stop_name", route.getDestinationStopName())
                .withValue("destination_stop_style", route.getDestinationStopStyle())
                .withValue("destination_stop_service", route.getDestinationStopService())
                .withValue("date", System.currentTimeMillis()));
    }

    public long insertLastVisitedJourney(LastVisitedScheduledJourney journey) throws OperationApplicationException, RemoteException {
        Uri uri = LastVisitedScheduledJourneysUris.CONTENT_URI;
        dropOldest(uri);
        // Same scheme as routes, but a journey keeps a single style column rather than origin and
        // destination styles.
        return insert(uri, ContentProviderOperation.newInsert(uri)
                .withValue("origin_stop_code", journey.getOriginStopCode())
                .withValue("origin_stop_name", journey.getOriginStopName())
                .withValue("origin_stop_service", journey.getOriginStopService())
                .withValue("destination_stop_code", journey.getDestinationStopCode())
                .withValue("destination_stop_name", journey.getDestinationStopName())
                .withValue("destination_stop_service", journey.getDestinationStopService())
                .withValue("style", journey.getStyle())
                .withValue("date", System.currentTimeMillis()));
    }

    /** Keeps at most eight last-visited entries by dropping the oldest one. */
    private void dropOldest(Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, "date");
        try {
            // With exactly eight rows, moveToFirst lands on the earliest date and that row is
            // deleted; with seven or fewer nothing is.
            if (cursor.getCount() >= 8 && cursor.moveToFirst()) {
                contentResolver.delete(uri, "id=?", new String[]{cursor.getString(cursor.getColumnIndexOrThrow("id"))});
            }
        } finally {
            cursor.close();
        }
    }

    private ContentProviderOperation.Builder entry(Uri uri, FavoriteData data) {
        // key and type go into their own columns for findFavorite's lookup and the key deletes,
        // while the full data is kept as JSON for readData.
        return ContentProviderOperation.newInsert(uri)
                .withValue("key", data.getKey())
                .withValue("type", data.getType())
                .withValue("data", gson.toJson(data));
    }

    private long insert(Uri uri, ContentProviderOperation.Builder builder) throws OperationApplicationException, RemoteException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(builder.build());
        // The batch holds one insert, so results[0] is its result; parseId reads the new row id
        // from the end of the returned URI.
        ContentProviderResult[] results = contentResolver.applyBatch(AUTHORITY, operations);
        return ContentUris.parseId(results[0].uri);
    }
}
