/*
 * Pre-draw gate on a MainActivity view. It returns false, which cancels the pending draw, until
 * nfcReaderEnabled is set and navController exists; it then removes itself and lets drawing
 * proceed.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calrofen.interurbanos.presentation.MainActivity;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MainActivity activity;
    public final View view;

    public PreDrawListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.nfcReaderEnabled || mainActivity.navController == null) {
            return false;
        }
        // Removal happens only on the passing path, so the check repeats on each draw attempt
        // until it succeeds.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
