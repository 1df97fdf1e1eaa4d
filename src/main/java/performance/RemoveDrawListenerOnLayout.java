/*
 * Detaches a OneShotDrawListener from its view at the first global layout after the draw, then
 * removes itself, so the removal happens only once.
 */
package performance;

import android.view.View;
import android.view.ViewTreeObserver;

public final class RemoveDrawListenerOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final OneShotDrawListener listener;

    public RemoveDrawListenerOnLayout(OneShotDrawListener onDrawListener, View view) {
        this.listener = onDrawListener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        OneShotDrawListener onDrawListener = this.listener;
        this.view.getViewTreeObserver().removeOnDrawListener(onDrawListener);
        // Removing itself keeps later layout passes from repeating the removal.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
