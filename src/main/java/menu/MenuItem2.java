package menu;

import android.view.View;

import androidx.navigation.NavController;

/**
 * An entry of a transport network's detail menu: its icon, its title and what a tap on it opens.
 */
public interface MenuItem2 {
    int getIcon();

    int getTitle();

    View.OnClickListener createClickListener(NavController navController);
}
