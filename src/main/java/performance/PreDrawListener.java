/*
 * On a view's first pre-draw, removes itself and posts two callbacks on the main thread.
 * frontAction goes ahead of queued messages and postAction goes to the end of the queue, so
 * frontAction runs first.
 */
package performance;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;
    public final Runnable frontAction;
    public final Runnable postAction;

    public PreDrawListener(View view, Runnable runnable, Runnable runnable2) {
        this.viewRef = new AtomicReference<View>(view);
        // The second constructor argument is the front action, and the first is the one that runs
        // later.
        this.postAction = runnable;
        this.frontAction = runnable2;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) ensures that only the first pre-draw posts the callbacks.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        Handler handler = this.handler;
        handler.post(this.postAction);
        handler.postAtFrontOfQueue(this.frontAction);
        // Returning true lets the current frame draw.
        return true;
    }
}
