package app.ui.dialog;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * AppCompat's night mode setting under its short name.
 */
public final class s_2 {
    private s_2() {
    }

    /** setDefaultNightMode: 1 light, 2 dark. */
    public static void k(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
