package menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

/**
 * The "home" menu item a toolbar's navigation click delivers (AppCompat's ActionMenuItem).
 */
public class MenuAction extends ActionMenuItem {
    public MenuAction(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
