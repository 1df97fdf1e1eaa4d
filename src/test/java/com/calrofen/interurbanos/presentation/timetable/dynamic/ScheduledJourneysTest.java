/*
 * Robolectric tests for the scheduled-journeys flow: the input screen, opened from a Cercanías
 * stop's time list or left untouched, then the journeys list. The tests also cover the
 * scheduled-journey favourites that lead straight to that list. openInput chains start(),
 * navigation to the time list and the menu item. type() fills a stop field and accepts its single
 * suggestion. journeysShown() waits until the results fragment has its timetableSource. The row()
 * helper lays out a list before reading a holder, and message() reads and dismisses the latest
 * dialog. The activity field is shared by every helper and is set only by start().
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Waits.waitFor;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.journey.Journey;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

import java.util.Calendar;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.sessions.TransportHelper;
import favorites.FavoritesRepository;
import screens.Consent;

@RunWith(RobolectricTestRunner.class)
public class ScheduledJourneysTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Consent is answered before the activity is built because setup() runs it straight to
     * onResume; the cast assumes favourites is the first screen.
     */
    private FavoritesFragment start() throws InterruptedException {
        Consent.answered();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getShouldLoadFavorites());
        return (FavoritesFragment) activity.findCurrentFragment();
    }

    /** The Cercanías stop Sol's time list, then its "scheduled journeys" menu item. */
    private ScheduledJourneysInputFragment openInput() throws InterruptedException {
        start();
        // Opens the time list for stop 5_18003 with style 7, the stop the input screen will take
        // as its origin.
        TransportHelper.navigateToTimeList(activity.getNavigator(), "5_18003", 7);
        waitFor(() -> activity.findCurrentFragment() instanceof TimeListFragment);
        TimeListFragment timeList = (TimeListFragment) activity.findCurrentFragment();
        // The scheduled-journeys menu item is used only once the stop is ready and the item is
        // enabled.
        waitFor(() -> timeList.isStopReady.get() && timeList.getMenuHelper().scheduledItem.isEnabled());
        timeList.onOptionsItemSelected(new RoboMenuItem(R.id.action_scheduled_journeys));
        waitFor(() -> activity.findCurrentFragment() instanceof ScheduledJourneysInputFragment);
        return (ScheduledJourneysInputFragment) activity.findCurrentFragment();
    }

    private static void type(StopInputView input, String name) throws InterruptedException {
        ClearableAutocompleteTextView field = input.getInputEditText();
        field.setText(name);
        // Waits for exactly one suggestion, so the search action below has a single stop to
        // choose.
        waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        // Sending the search editor action is what picks the suggested stop; merely setting the
        // text is not enough.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ScheduledJourneysFragment journeysShown() throws InterruptedException {
        waitFor(() -> activity.findCurrentFragment() instanceof ScheduledJourneysFragment);
        ScheduledJourneysFragment journeys = (ScheduledJourneysFragment) activity.findCurrentFragment();
        // The fragment appears before its timetable source is loaded, so callers would otherwise
        // read a null source.
        waitFor(() -> journeys.timetableSource != null);
        return journeys;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at an exact 1080 by 4000 px so findViewHolderForAdapterPosition
        // returns a holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void journeysFromAStopsTimeListListTheDeparturesWithTheirTransferAndAreRemembered() throws Exception {
        ScheduledJourneysInputFragment input = openInput();
        // The origin comes from the time list the input screen was opened from.
        assertEquals("Sol", input.binding.originStopInputView.getSelectedStop().getName());
        type(input.binding.destinationStopInputView, "Alcalá de Henares");

        input.requireView().findViewById(R.id.dateTextView).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is taken from the device calendar at run time, not from a fixed clock.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input.requireView().findViewById(R.id.timeTextView).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), input.scheduleCalendar.get(Calendar.DAY_OF_MONTH));
        // Hour times 60 plus minute is minutes since midnight, so 0 means exactly 00:00.
        assertEquals(0, input.scheduleCalendar.get(Calendar.HOUR_OF_DAY) * 60 + input.scheduleCalendar.get(Calendar.MINUTE));

        input.binding.searchTimetableButton.performClick();
        ScheduledJourneysFragment journeys = journeysShown();
        // The first journey changes at Atocha, so row 0 shows the origin line C3, the transfer
        // line C2 and their times.
        assertEquals("Atocha", journeys.binding.transfer1StopNameTextView.getText().toString());
        Journey first = journeys.timetableSource.journeyList.getJourneys().get(0);
        View row = row(journeys.binding.scheduledJourneysRecyclerView, 0);
        assertEquals("C3", text(row, R.id.originServiceTextView));
        assertEquals(first.getStartingTime(), text(row, R.id.originDepartureTime));
        assertEquals("C2", text(row, R.id.transferServiceTextView));
        assertEquals(first.getTransfers().get(0).getDepartureTime(), text(row, R.id.transferDepartureTime));
        assertEquals(first.getArrivalTime(), text(row, R.id.transferArrivalTime));
        int last = journeys.timetableSource.journeyList.getJourneys().size() - 1;
        // Scrolls so the second-to-last row is bound, then checks that its divider is visible.
        journeys.binding.scheduledJourneysRecyclerView.scrollToPosition(last - 1);
        assertEquals(View.VISIBLE, row(journeys.binding.scheduledJourneysRecyclerView, last - 1)
                .findViewById(R.id.itemDivider).getVisibility());

        // Going back shows the input screen again with a last-visited list holding exactly this
        // one search.
        activity.onBackPressed();
        waitFor(() -> activity.findCurrentFragment() instanceof ScheduledJourneysInputFragment);
        ScheduledJourneysInputFragment again = (ScheduledJourneysInputFragment) activity.findCurrentFragment();
        RecyclerView lastVisited = again.binding.routeDirectionsRecyclerView;
        assertEquals(1, lastVisited.getAdapter().getItemCount());
        // Tapping that entry reruns the search, and the results keep the remembered destination.
        row(lastVisited, 0).performClick();
        assertEquals("Alcalá de Henares", journeysShown().destinationStop.getName());
    }

    @Test
    public void aMissingOrTheSameStopIsRefused() throws Exception {
        ScheduledJourneysInputFragment input = openInput();
        // Searching with no destination is refused with the missing-stop dialog.
        input.binding.searchTimetableButton.performClick();
        assertEquals(context.getString(R.string.route_stop_missing), message());

        // Choosing Sol, the origin, as destination is refused too, and the screen stays on the
        // input fragment.
        type(input.binding.destinationStopInputView, "Sol");
        input.binding.searchTimetableButton.performClick();
        assertEquals(context.getString(R.string.route_same_origin_destination), message());
        assertTrue(activity.findCurrentFragment() instanceof ScheduledJourneysInputFragment);
    }

    private static String message() {
        // Runs the main looper so the dialog posted by the click is showing before its message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Dismissed after reading, so it is not left showing under the next dialog the test opens.
        ShadowDialog.getLatestDialog().dismiss();
        return message.getText().toString();
    }

    @Test
    public void aScheduledJourneyFavoriteOpensItsJourneys() throws Exception {
        new FavoritesRepository(context.getContentResolver()).loadFavoriteData(
                new ScheduledJourneyFavoriteData("5_18003", "Sol", "5_18005", "Chamartín", 7), null);
        RecyclerView favorites = start().binding.favouritesRecyclerView;
        row(favorites, 0).performClick();

        ScheduledJourneysFragment journeys = journeysShown();
        assertEquals("Chamartín", journeys.binding.destinationStopNameTextView.getText().toString());
        assertEquals("C3", text(row(journeys.binding.scheduledJourneysRecyclerView, 0), R.id.originServiceTextView));
        // This journey has no change, so the transfer container is hidden.
        assertEquals(View.GONE, journeys.binding.tranfer1Container.getVisibility());
    }

    @Test
    public void aScheduledJourneyFavoriteWhoseStopIsGoneShowsTheLoadError() throws Exception {
        new FavoritesRepository(context.getContentResolver()).loadFavoriteData(
                new ScheduledJourneyFavoriteData("5_99999", "Gone", "5_18005", "Chamartín", 7), null);
        row(start().binding.favouritesRecyclerView, 0).performClick();
        waitFor(() -> activity.findCurrentFragment() instanceof ScheduledJourneysFragment);
        ScheduledJourneysFragment journeys = (ScheduledJourneysFragment) activity.findCurrentFragment();
        // Checked without waiting after the fragment appears: the progress bar is already hidden
        // and the generic load error is shown.
        assertEquals(View.GONE, journeys.binding.stopInfoProgressBar.getVisibility());
        assertEquals(context.getString(R.string.error_loading_generic), journeys.binding.messageTextView.getText().toString());
    }
}
