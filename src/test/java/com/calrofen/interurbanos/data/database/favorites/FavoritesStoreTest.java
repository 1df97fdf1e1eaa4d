/*
 * Checks favorites storage through FavoritesRepository on the Robolectric content resolver, and
 * checks the Gson adapters for FavoriteData. A list with one favorite of each of the five kinds is
 * saved and read back, and each item must keep its subclass, key and label in the same order. The
 * same list must keep its subclasses through a JSON round trip. Recent stop visits must keep only
 * the three newest and drop a stop once it becomes a favorite.
 */
package com.calrofen.interurbanos.data.database.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer;
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataSerializer;
import com.calrofen.interurbanos.data.model.favorites.RecentItem;
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import favorites.FavoritesRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritesStoreTest {

    /**
     * Fresh objects are built on each call, so read-back items are compared with new equal copies,
     * not with the instances that were saved.
     */
    static List<FavoriteData> oneOfEachKind() {
        return Arrays.asList(
                new StopFavoriteData(4, "08241", "8241", "Plaza de Castilla"),
                new ServiceMapFavoriteData(5, "Metro", "metro.png", "metro_icon.png", null),
                new ScheduledJourneyFavoriteData("08241", "Plaza de Castilla", "11010", "Alcobendas", 4),
                new ScheduleFavoriteData("151", "8__151___", "Madrid", "Alcobendas", 1, 4),
                new RouteFavoriteData("08241", "Plaza de Castilla", 4, "11010", "Alcobendas", 7));
    }

    @Test
    public void favoritesOfEveryKindAreReadBackAsTheirKindInTheirOrder() {
        FavoritesRepository repository = new FavoritesRepository(
                RuntimeEnvironment.getApplication().getContentResolver());
        for (FavoriteData data : oneOfEachKind()) {
            // Calling loadFavoriteData with a null second argument is how each item is stored as a
            // favorite in these tests.
            repository.loadFavoriteData(data, null);
        }

        List<Favorite> favorites = repository.store.getFavorites();

        // Five favorites must come back in the order they were saved, which the index-by-index
        // comparison below depends on.
        assertEquals(5, favorites.size());
        for (int i = 0; i < 5; i++) {
            FavoriteData saved = oneOfEachKind().get(i);
            FavoriteData read = favorites.get(i).getFavoriteData();
            assertEquals(saved.getClass(), read.getClass());
            assertEquals(saved.getKey(), read.getKey());
            assertEquals(saved.getLabel(), read.getLabel());
        }
    }

    @Test
    public void theJsonAdaptersKeepEachFavoritesKind() {
        // Both adapters are registered for FavoriteData, so writing records each item's kind and
        // reading builds the matching subclass instead of failing on the abstract type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(FavoriteData.class, new FavoriteDataSerializer())
                .registerTypeAdapter(FavoriteData.class, new FavoriteDataDeserializer())
                .create();
        List<FavoriteData> list = oneOfEachKind();

        // The List<FavoriteData> type is given for both writing and reading so that each element
        // goes through the registered adapters rather than its own class's default handling.
        List<FavoriteData> read = gson.fromJson(gson.toJson(list, new TypeToken<List<FavoriteData>>() {}.getType()),
                new TypeToken<List<FavoriteData>>() {}.getType());

        for (int i = 0; i < list.size(); i++) {
            assertEquals(list.get(i).getClass(), read.get(i).getClass());
            assertEquals(list.get(i).getKey(), read.get(i).getKey());
        }
    }

    @Test
    public void recentItemsKeepTheNewestThreeAndNeverAFavorite() throws InterruptedException {
        FavoritesRepository repository = new FavoritesRepository(
                RuntimeEnvironment.getApplication().getContentResolver());
        // This stop is saved as a favorite and then visited, so the visit must not show up among
        // the recent items.
        StopFavoriteData saved = new StopFavoriteData(4, "1", null, "Saved");
        repository.loadFavoriteData(saved, null);
        repository.runFavoriteOperation(saved);
        for (String code : new String[]{"2", "3", "4", "5"}) {
            // Recent items are ordered by the millisecond they were visited in.
            Thread.sleep(2);
            // Stops 2 to 5 are visited after it. With three kept and the newest first, the list is
            // 5, 4, 3, and a stop key reads as code and style joined by "|", e.g. "5|4".
            repository.runFavoriteOperation(new StopFavoriteData(4, code, null, "Stop " + code));
        }

        List<RecentItem> recent = repository.store.getAllRecentItems();

        assertEquals(3, recent.size());
        assertEquals("5|4", recent.get(0).getFavoriteData().getKey());
        assertEquals("3|4", recent.get(2).getFavoriteData().getKey());
        // Saving stop 5 as a favorite is expected to remove it from the recent items, leaving 4
        // and 3.
        repository.loadFavoriteData(new StopFavoriteData(4, "5", null, "Stop 5"), null);
        assertEquals(2, repository.store.getAllRecentItems().size());
        // The probes carry a null label, so findFavorite is expected to match on code and style
        // only.
        assertTrue(repository.store.findFavorite(new StopFavoriteData(4, "5", null, null)) != null);
        assertNull(repository.store.findFavorite(new StopFavoriteData(4, "6", null, null)));
    }
}
