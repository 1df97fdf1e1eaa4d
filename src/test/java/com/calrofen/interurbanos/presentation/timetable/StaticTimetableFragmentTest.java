/*
 * Robolectric tests for the static timetable screen, each reached by seeding a
 * ScheduleFavoriteData and tapping it on the favourites screen. openFavorite builds the activity,
 * waits for the favourites list, lays it out and clicks row 0. The tests then poll loaded() until
 * the image is drawn and the progress view is gone, and check the fragment's line code, direction
 * and error dialog. A local waitFor hides the static Waits import, so every wait here passes a 50
 * ms Duration.
 */
package com.calrofen.interurbanos.presentation.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableFragment;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import favorites.FavoritesRepository;
import screens.Waits;

@RunWith(RobolectricTestRunner.class)
public class StaticTimetableFragmentTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void startPicasso() {
        // Registers Picasso's content provider under the app's authority before each test, so
        // image loading is set up when the timetable fragment runs.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calrofen.interurbanos.com.squareup.picasso");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        Waits.waitFor(done, Duration.ofMillis(50));
    }

    private StaticTimetableFragment openFavorite(String code, int direction) throws InterruptedException {
        new FavoritesRepository(context.getContentResolver()).loadFavoriteData(
                new ScheduleFavoriteData("Línea " + code, code, "Avenida de América", "Alcalá de Henares", direction, 0), null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getShouldLoadFavorites());
        RecyclerView favorites = ((com.calrofen.interurbanos.presentation.favorites.FavoritesFragment)
                activity.findCurrentFragment()).binding.favouritesRecyclerView;
        favorites.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        favorites.layout(0, 0, 1080, 4000);
        // The favourites load asynchronously, so the holder can be null right after layout; the
        // click waits for it.
        waitFor(() -> favorites.findViewHolderForAdapterPosition(0) != null);
        favorites.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof StaticTimetableFragment);
        return (StaticTimetableFragment) activity.findCurrentFragment();
    }

    private static boolean loaded(StaticTimetableFragment fragment) {
        // Both conditions are needed: a drawable may be set while the progress view is still
        // visible, and the progress view may be hidden on failure with no drawable.
        return fragment.binding.imageView.getDrawable() != null
                && fragment.binding.getRoot().findViewById(R.id.loadingProgress).getVisibility() == View.GONE;
    }

    @Test
    public void aScheduleFavoriteOpensItsTimetableImage() throws Exception {
        StaticTimetableFragment fragment = openFavorite("223", 0);
        waitFor(() -> loaded(fragment));
        assertEquals("223", fragment.serviceCode);
        assertEquals(0, fragment.direction);
    }

    @Test
    public void theToggleLoadsTheOtherDirection() throws Exception {
        StaticTimetableFragment fragment = openFavorite("223", 1);
        waitFor(() -> loaded(fragment));
        // The toggle flips direction 1 to 0 at once, which is asserted straight away; the image
        // for the new direction is then loaded again.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_invert_direction));
        assertEquals(0, fragment.direction);
        waitFor(() -> loaded(fragment));
    }

    @Test
    public void aTimetableTheBackendLacksSaysSo() throws Exception {
        StaticTimetableFragment fragment = openFavorite("999", 0);
        String expected = context.getString(R.string.error_network);
        // Searches every dialog shown so far, not just the latest, for a visible one whose message
        // is the network error, since other dialogs may have been created after it.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && expected.equals(String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()))));
        // A failed timetable leaves favoriteLoaded false.
        assertFalse(fragment.favoriteLoaded.get());
    }
}
