/*
 * Robolectric tests for the shortcuts in the favourites screen's banner, each opening a transport
 * screen. Every test builds a fresh MainActivity in tapShortcut, clicks a shortcut view and waits
 * with waitForScreen until the expected fragment is current. The tests then type a stop code,
 * search stops, lines or timetables through the shared search() helper, and pick a direction from
 * the dialog list. They check where each path lands: a time list for the right stop, a static
 * timetable with its line and direction, or the bikes map.
 */
package com.calrofen.interurbanos.presentation.transportdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;
import com.calrofen.interurbanos.presentation.searchbyline.SearchServiceAutocompleteFragment;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableFragment;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableSearchFragment;
import com.calrofen.interurbanos.presentation.timetables.SearchTractAutocompleteFragment;

import com.squareup.picasso.PicassoProvider;


import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.timelist.adapter.message.TimeListMessage;
import app.ui.cursor.BaseCursorFragment;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class TransportShortcutsTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private MainActivity activity;

    @Before
    public void startPicasso() {
        // Registers Picasso's content provider under the app's authority before each test, so the
        // timetable screens can load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calrofen.interurbanos.com.squareup.picasso");
    }

    /** Starts the app at the favourites tab and taps one of its banner's shortcuts. */
    private <T extends Fragment> T tapShortcut(int shortcut, Class<T> screen) throws InterruptedException {
        // Consent is answered before building the activity, since setup() runs it to onResume at
        // once.
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getShouldLoadFavorites());
        // The shortcut is looked up in the whole activity's view tree by its id and clicked
        // directly.
        activity.findViewById(shortcut).performClick();
        return waitForScreen(screen);
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen) throws InterruptedException {
        // Polls until the current fragment is of the requested class, then casts it, so each
        // caller gets the type it asked for.
        waitFor(() -> screen.isInstance(activity.findCurrentFragment()));
        return screen.cast(activity.findCurrentFragment());
    }

    private TimeListFragment queryCode(int shortcut, String code) throws InterruptedException {
        CodeTransportDetailFragment fragment = tapShortcut(shortcut, CodeTransportDetailFragment.class);
        // Types the code into the field, and the query button then opens the time list for it.
        fragment.binding.codeEditText.setText(code);
        fragment.binding.codeQueryButton.performClick();
        return waitForScreen(TimeListFragment.class);
    }

    private static void assertShowsStop(TimeListFragment fragment, String code, String name) throws InterruptedException {
        // The stop code argument holds the full code: on EMT "72" becomes "6_72", and on
        // interurbanos "6001" becomes "8_06001", prefixed and zero-padded to five digits.
        assertEquals(code, fragment.requireArguments().getString("KEY_ARGUMENT_STOP_CODE"));
        // The stop name loads after the fragment appears, so it is polled rather than asserted.
        waitFor(() -> name.equals(fragment.binding.stopInfoName.getText().toString()));
    }

    /** Types into a search screen and waits until its list shows the given row count. */
    private static RecyclerView search(BaseCursorFragment<?, ?> fragment, String text, int rows) throws InterruptedException {
        // Each call replaces the search text; a row count of 0 waits for an empty adapter.
        fragment.searchInput.setText(text);
        RecyclerView list = fragment.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Measured and laid out at an exact 1080 by 4000 px so rowText can read holders for the
        // listed rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int textView) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textView)).getText().toString();
    }

    private static void pickDirection(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The view for the chosen row is built from the dialog's own adapter, and the item index
        // serves as both position and id.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    @Test
    public void anEmtStopCodeOpensItsTimeList() throws Exception {
        assertShowsStop(queryCode(R.id.bannerShortcutEMT, "72"), "6_72", "Cibeles");
    }

    @Test
    public void anInterurbanStopCodeOpensItsTimeList() throws Exception {
        assertShowsStop(queryCode(R.id.bannerShortcutInterurbanos, "6001"), "8_06001", "Avenida de América");
    }

    @Test
    public void anEmptyCodeStaysOnTheScreenAndAnUnknownOneHasNoTimes() throws Exception {
        CodeTransportDetailFragment fragment = tapShortcut(R.id.bannerShortcutEMT, CodeTransportDetailFragment.class);
        // With the code field empty the query button does nothing, so after the looper runs the
        // code screen is still current.
        fragment.binding.codeQueryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findCurrentFragment() instanceof CodeTransportDetailFragment);

        fragment.binding.codeEditText.setText("999");
        fragment.binding.codeQueryButton.performClick();
        TimeListFragment times = waitForScreen(TimeListFragment.class);
        // The arrivals and the timetable are asked for together: with the arrivals' answer first the
        // list says there are no real times, with the timetable's first the stop is not found.
        waitFor(() -> times.adapter != null && times.adapter.getItems().stream()
                .anyMatch(item -> item instanceof TimeListMessage && ((TimeListMessage) item).getVariant() == 5)
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && activity.getString(R.string.stop_not_found).equals(((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void aPartOfAMetroStopNameListsItAndItsRowOpensItsTimes() throws Exception {
        // The Metro search matches "caminos" inside "Cuatro Caminos", ignoring case.
        StopListTransportDetailFragment fragment = tapShortcut(R.id.bannerShortcutMetro, StopListTransportDetailFragment.class);
        RecyclerView list = search(fragment, "caminos", 1);
        assertEquals("Cuatro Caminos", rowText(list, 0, R.id.originStopNameTextView));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertShowsStop(waitForScreen(TimeListFragment.class), "4_13", "Cuatro Caminos");
    }

    @Test
    public void aPartOfACercaniasStopNameListsOnlyCercaniasStops() throws Exception {
        StopListTransportDetailFragment fragment = tapShortcut(R.id.bannerShortcutCercanias, StopListTransportDetailFragment.class);
        // On the Cercanías screen "ALCALÁ" matches in capitals, while "caminos", a Metro stop,
        // gives no rows and shows the empty view.
        assertEquals("Alcalá de Henares", rowText(search(fragment, "ALCALÁ", 1), 0, R.id.originStopNameTextView));
        search(fragment, "caminos", 0);
        assertEquals(View.VISIBLE, fragment.binding.emptyListContainer.getVisibility());
        RecyclerView list = search(fragment, "SOL", 1);
        // A new match hides the empty view again.
        assertEquals(View.GONE, fragment.binding.emptyListContainer.getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertShowsStop(waitForScreen(TimeListFragment.class), "5_18003", "Sol");
    }

    @Test
    public void theBiciMadShortcutOpensTheBikesMap() throws Exception {
        // Passes once the bikes map becomes the current fragment; waitForScreen is the whole
        // check.
        tapShortcut(R.id.bannerShortcutBiciMad, BikesMapFragment.class);
    }

    /** From the EMT shortcut, the line search finds line 27 and opens its stops one way. */
    private SearchTractAutocompleteFragment openLineStops(int direction) throws InterruptedException {
        CodeTransportDetailFragment code = tapShortcut(R.id.bannerShortcutEMT, CodeTransportDetailFragment.class);
        // The first child of the code screen's options menu opens the line search.
        code.binding.codeQueryOptionsMenu.getChildAt(0).performClick();
        SearchServiceAutocompleteFragment lines = waitForScreen(SearchServiceAutocompleteFragment.class);
        RecyclerView list = search(lines, "27", 1);
        assertEquals("27", rowText(list, 0, R.id.serviceNumberTextView));
        // Tapping the line opens a dialog that lists its directions, and pickDirection chooses
        // one.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickDirection(direction);
        return waitForScreen(SearchTractAutocompleteFragment.class);
    }

    @Test
    public void aLineFoundByNameListsItsStopsAndAStopOpensItsTimes() throws Exception {
        SearchTractAutocompleteFragment stops = openLineStops(1);
        // An empty search lists all five stops of the chosen direction, starting at Plaza de
        // Castilla.
        RecyclerView list = search(stops, "", 5);
        assertEquals("Plaza de Castilla", rowText(list, 0, R.id.originStopNameTextView));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1, Nuevos Ministerios, opens the time list for code 6_74.
        assertShowsStop(waitForScreen(TimeListFragment.class), "6_74", "Nuevos Ministerios");
    }

    @Test
    public void aLinesStopsOpenItsStaticTimetableInEitherDirection() throws Exception {
        // Each pass builds a new activity through tapShortcut, so the two directions start from
        // the same state.
        for (int direction = 0; direction < 2; direction++) {
            SearchTractAutocompleteFragment stops = openLineStops(direction);
            // The schedule menu item on the stops screen opens the static timetable for the line
            // and the direction chosen.
            stops.onOptionsItemSelected(new RoboMenuItem(R.id.action_schedule));
            StaticTimetableFragment timetable = waitForScreen(StaticTimetableFragment.class);
            assertEquals("27", timetable.serviceCode);
            assertEquals(direction, timetable.direction);
        }
    }

    @Test
    public void theTimetableSearchFindsALinesTimetable() throws Exception {
        CodeTransportDetailFragment code = tapShortcut(R.id.bannerShortcutInterurbanos, CodeTransportDetailFragment.class);
        // The first child of the transport menu opens the static timetable search.
        code.binding.transportMenu.getChildAt(0).performClick();
        StaticTimetableSearchFragment search = waitForScreen(StaticTimetableSearchFragment.class);
        RecyclerView list = search(search, "22", 2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickDirection(1);
        StaticTimetableFragment timetable = waitForScreen(StaticTimetableFragment.class);
        assertEquals("223", timetable.serviceCode);
        assertEquals(1, timetable.direction);
    }
}
