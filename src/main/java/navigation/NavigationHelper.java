package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

/**
 * Follows a navigation action with its arguments.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void navigate(NavController navController, int actionId, Bundle arguments) {
        navController.navigate(actionId, arguments);
    }
}
