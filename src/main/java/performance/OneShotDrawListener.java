/*
 * Runs a callback once, at the front of the main thread queue, right after a view's first draw. It
 * then unhooks itself on the following layout pass through RemoveDrawListenerOnLayout.
 */
package performance;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;
    public final Runnable action;

    public OneShotDrawListener(View view, Runnable callback) {
        this.viewRef = new AtomicReference<View>(view);
        this.action = callback;
    }

    @Override
    public final void onDraw() {
        // Clearing the reference makes later draws before removal return early, so the action is
        // posted at most once.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        // The draw listener cannot be removed while drawing, so it is removed on the next layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new RemoveDrawListenerOnLayout(this, view));
        // Posting at the front of the queue runs the action before messages already waiting on the
        // main thread.
        this.handler.postAtFrontOfQueue(this.action);
    }
}
