/*
 * Runs one of several unrelated actions when an animation starts, ends or is cancelled, chosen by
 * an integer kind set at construction. The target is held as Object and cast inside each branch,
 * so the kind and the target's type must match or the callback throws ClassCastException. Kind 4
 * disables a toggle and its inner view on start and re-enables both on end or cancel. Kind 0
 * clears overlay fields on end or cancel. Kind 2 acts on start and end, and kinds 1, 3, 5 and 8
 * act only on end. Kinds not matched in a callback fall through to the adapter's empty defaults.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

import callbacks.TintTarget;
import common.StringUtils;
import graphics.TintableGroup;
import popups.Dismissible;
import app.shared.MultiTypeHolder;
import tasks.Finisher;
import textfield.FadeController;
import tinting.DrawableTinter;
import toggles.ToggleView;

public final class AnimationHandler extends AnimatorListenerAdapter {

    /**
     * Values 0 to 8 are used; kind 6 matches no branch in any callback, so it does nothing.
     */
    public final int kind;
    public final Object target;

    public AnimationHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        switch (this.kind) {
            case 0:
                ((ActionBarOverlayLayout)this.target).a0 = null;
                ((ActionBarOverlayLayout)this.target).L = false;
                break;
            // Re-enabling on cancel as well as on end keeps the toggle from staying disabled when
            // an animation that onAnimationStart disabled it for is cut short.
            case 4:
                ((ToggleView)this.target).setEnabled(true);
                ((ToggleView)this.target).inner.setEnabled(true);
                break;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            // This is the same reset as on cancel, so the layout ends in the same state whichever
            // way the animation stops.
            case 0:
                ((ActionBarOverlayLayout)this.target).a0 = null;
                ((ActionBarOverlayLayout)this.target).L = false;
                break;
            case 1:
                ((Dismissible)this.target).dismiss();
                // Removing this listener after dismissing means a reused animator will not dismiss
                // the target a second time.
                animator.removeListener((Animator.AnimatorListener)this);
                break;
            case 2: {
                TintableGroup group = (TintableGroup) this.target;
                // The loop walks a copy of group.items, so it sees a fixed snapshot even if the
                // list changes during the tint calls.
                ArrayList list = new ArrayList<>(group.items);
                final int n = list.size();
                for (int i = 0; i < n; i++) {
                    final ColorStateList value = ((TintTarget) list.get(i)).view.tintList;
                    // Items without a tint list are skipped; each tinted item calls applyTint on
                    // the whole group, so with several tinted items the last one is applied last.
                    if (value != null) {
                        DrawableTinter.applyTint(group, value);
                    }
                }
                break;
            }
            case 3:
                ((Finisher) ((MultiTypeHolder)this.target).secondary).finish();
                break;
            case 4:
                ((ToggleView)this.target).setEnabled(true);
                ((ToggleView)this.target).inner.setEnabled(true);
                break;
            case 5:
                ((HideBottomViewOnScrollBehavior)this.target).h = null;
                break;
            case 7:
                // StringUtils.fail gets the target; if it returns, throw null raises a
                // NullPointerException, so kind 7 never completes normally here or in
                // onAnimationStart.
                StringUtils.fail(this.target);
                throw null;
            case 8: {
                FadeController controller = (FadeController) this.target;
                // prepare runs before the controller's own animator is started, which chains a
                // second animation after this one ends.
                controller.prepare();
                controller.animator.start();
                break;
            }
            default:
                // The remaining kinds have nothing to do when the animation ends.
                break;
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        final int kind = this.kind;
        if (kind == 7) {
            StringUtils.fail(this.target);
            throw null;
        }
        else if (kind == 2) {
            // Before the animation runs, each item in a snapshot of group.items gets onAttach with
            // the group; onAnimationEnd later applies their tints.
            TintableGroup group = (TintableGroup) this.target;
            ArrayList list = new ArrayList<>(group.items);
            int n2 = list.size();
            int i = 0;
            while (i < n2) {
                ((TintTarget)list.get(i)).onAttach(group);
                ++i;
            }
        }
        else if (kind != 4) {
            super.onAnimationStart(animator);
        }
        else {
            ((ToggleView)this.target).setEnabled(false);
            ((ToggleView)this.target).inner.setEnabled(false);
        }
    }
}
