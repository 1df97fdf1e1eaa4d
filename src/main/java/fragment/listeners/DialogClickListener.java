/*
 * Handles dialog button clicks for several screens with one class. The action code chosen at
 * construction decides which fragment type the owner is cast to and what the click does. Codes 0
 * to 3 ignore which button was pressed. Any other code expects a scheduled-journeys input fragment
 * and acts only on the neutral button. An owner of the wrong type makes the cast throw a
 * ClassCastException.
 */
package fragment.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.servicemap.ServiceMapFragment;
import com.calrofen.interurbanos.presentation.settings.SettingsFragment;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment;

import java.util.Calendar;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks both the branch and the owner's expected type: 0 map, 1 service map, 2 settings, 3
     * time list, and anything else journey input.
     */
    public final int action;
    public final Fragment owner;

    public DialogClickListener(int i, Fragment fragment) {
        this.action = i;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        Fragment fragment = this.owner;
        switch (i2) {
            case 0: {
                // Open this app's page in the system settings
                Fragment mapFragment = (BaseGmsMapFragment) fragment;
                Context context = mapFragment.getContext();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", context.getPackageName(), null));
                // The flag lets the activity start from a context that need not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            case 1: {
                Fragment serviceMapFragment = (ServiceMapFragment) fragment;
                ComponentActivity activity = serviceMapFragment.getActivity();
                // Unlike code 3, there is no null check here, so the fragment must still be
                // attached when the button is clicked.
                activity.onBackPressed();
                return;
            }
            case 2: {
                // Restart the app from the main screen
                Fragment settingsFragment = (SettingsFragment) fragment;
                Intent intent = new Intent(settingsFragment.requireContext(), MainActivity.class);
                // The main screen starts in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingsFragment.startActivity(intent);
                // The process ends right after the start, so nothing from the old process carries
                // over. The throw is never reached while exit halts the runtime.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 3: {
                Fragment timeListFragment = (TimeListFragment) fragment;
                ComponentActivity activity = timeListFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default:
                ScheduledJourneysInputFragment scheduledJourneysInputFragment = (ScheduledJourneysInputFragment) fragment;
                // -3 is the neutral button: reset the time to midnight
                if (i != -3) {
                    return;
                }
                Calendar calendar = scheduledJourneysInputFragment.scheduleCalendar;
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The date and
                // seconds are kept, so 14:35 on a given day becomes 00:00 of that day.
                calendar.set(11, 0);
                calendar.set(12, 0);
                // The labels are drawn from the calendar, so they are refreshed only after both
                // fields are set.
                scheduledJourneysInputFragment.updateDateTimeLabels();
                return;
        }
    }
}
