package navutil;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The navigation controller of the nav host a screen lives in.
 */
public final class NavUtil {
    private NavUtil() {
    }

    public static NavController navigatorOf(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
