package app.route;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

import java.util.ArrayList;

/**
 * Opens, for a transport network's services, the screens its detail tabs lead to, with the
 * arguments each screen reads.
 */
public final class NetworkNavigation {
    private NetworkNavigation() {
    }

    public static void openServiceMapList(NavController navController, int[] serviceIds) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("KEY_ARGUMENT_SERVICE_IDS", serviceIds);
        navController.navigate(R.id.actionToServiceMapList, bundle);
    }

    public static void openRouteDirectionsInput(NavController navController, int[] styles) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", styles);
        navController.navigate(R.id.actionToRouteDirectionsInput, bundle);
    }

    public static void openStaticTimetableSearch(NavController navController, ArrayList<Integer> serviceIds) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS", serviceIds);
        navController.navigate(R.id.actionToStaticTimetableSearch, bundle);
    }
}
