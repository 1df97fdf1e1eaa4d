package app.sessions;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

/**
 * Navigation to a stop's time list and to a route between two stops, and the error bodies the
 * API's response handler reads.
 */
public final class TransportHelper {
    public final int kind;

    public TransportHelper(int kind) {
        this.kind = kind;
    }

    /** The error body as the server sent it: it comes as plain JSON. */
    public static String decryptPayload(String payload) {
        return payload;
    }

    /** Opens the time list of a stop; the stop's style is suggested for its services. */
    public static void navigateToTimeList(NavController navController, String stopCode, int style) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ARGUMENT_STOP_CODE", stopCode);
        bundle.putIntArray("KEY_ARGUMENT_SUGEGSTED_STYLES", new int[]{style});
        navController.navigate(R.id.actionToTimeList, bundle);
    }

    /** Opens the routes between two stops. */
    public static void navigateToRouteDirection(NavController navController, String originCode,
            String destinationCode, int originStyle, int destinationStyle) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ARGUMENT_ORIGIN_STOP_CODE", originCode);
        bundle.putString("KEY_ARGUMENT_DESTINATION_STOP_CODE", destinationCode);
        bundle.putInt("KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN", originStyle);
        bundle.putInt("KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION", destinationStyle);
        navController.navigate(R.id.actionToRouteDirections, bundle);
    }
}
