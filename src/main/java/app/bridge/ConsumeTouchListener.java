/*
 * Returning true claims each touch, so the view's own touch handling never receives it.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
