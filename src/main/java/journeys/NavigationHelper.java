/*
 * Packs the service id, start time and both stop codes into a Bundle under fixed key strings, then
 * follows the scheduled-journeys action. The destination must read these same keys.
 */
package journeys;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

/**
 * Opens the scheduled journeys between two stops on one service, from the given time on.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void navigateToScheduledJourney(NavController navController, int serviceId, long timeInMillis,
            String originStopCode, String destinationStopCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ARGUMENT_TRANSPORT_STYLE", serviceId);
        bundle.putLong("KEY_ARGUMENT_TIME_IN_MILLIS", timeInMillis);
        bundle.putString("KEY_ARGUMENT_ORIGIN_STOP_CODE", originStopCode);
        bundle.putString("KEY_ARGUMENT_DESTINATION_STOP_CODE", destinationStopCode);
        // NavController throws IllegalArgumentException if the current destination cannot reach
        // this action id.
        navController.navigate(R.id.actionToScheduledJourneys, bundle);
    }
}
