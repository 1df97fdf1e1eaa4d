/*
 * Watches a view's attach state and global layouts while reaching both the view and its ViewHelper
 * owner only through weak references, so the listener keeps neither alive. Attaching the view adds
 * the layout listener and detaching removes it. Whenever a callback finds the owner collected,
 * detachListeners unregisters from the view if it is still reachable and clears both references.
 */
package app.bridge;

import android.view.View;
import android.view.ViewTreeObserver;

import display.DisplaySpec;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakViewListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference view;
    public final WeakReference owner;

    public WeakViewListener(ViewHelper owner, View view) {
        this.owner = new WeakReference(owner);
        this.view = new WeakReference(view);
    }

    /**
     * The view is read again before the layout listener is removed; if it has been collected by
     * then, nothing is removed, but both references are still cleared.
     */
    public final void detachListeners() {
        View current = (View) this.view.get();
        if (current != null) {
            current.removeOnAttachStateChangeListener(this);
            View view = (View) this.view.get();
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
        this.view.clear();
        this.owner.clear();
    }

    // Once the owner has been collected, the listeners are removed.
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.owner.get() != null) {
            ViewHelper webViewHelper = (ViewHelper) this.owner.get();
            DisplaySpec spec = ViewHelper.spec;
            webViewHelper.getClass();
        } else {
            detachListeners();
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        if (this.owner.get() != null) {
            // A null view is ignored, and the live owner is kept.
            if (view != null) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        } else {
            detachListeners();
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        if (this.owner.get() != null) {
            if (view != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        } else {
            detachListeners();
        }
    }
}
