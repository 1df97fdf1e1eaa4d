/*
 * An AppBarLayout behavior that refuses to start a nested scroll when its flag is off. It also
 * refuses when the target is a NestedScrollView, ScrollView or RecyclerView whose content cannot
 * scroll up or down. Otherwise it defers to the default AppBarLayout handling. The flag is final
 * and both constructors set it to true, so in practice only the content check can block a scroll.
 */
package com.calrofen.interurbanos.presentation.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FavoritesScrollingBehavior extends AppBarLayout.Behavior {

    public final boolean scrollingEnabled;

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                           AppBarLayout child,
                           View directTargetChild,
                           View target,
                           int nestedScrollAxes,
                           int type) {
        if (!this.scrollingEnabled) {
            return false;
        } else {
            // Scrollable targets only start a nested scroll when they can actually scroll.
            if (target instanceof NestedScrollView || target instanceof ScrollView || target instanceof RecyclerView) {
                // canScrollVertically(1) tests downward and canScrollVertically(-1) tests upward.
                // For example, a RecyclerView whose three rows all fit on screen returns false for
                // both, so no nested scroll starts and the app bar does not move.
                if (!target.canScrollVertically(1) && !target.canScrollVertically(-1)) {
                    return false;
                } else {
                    return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
                }
            } else {
                return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
            }
        }
    }

    /**
     * The context-and-attributes constructor lets CoordinatorLayout create this behavior when it
     * is named in a layout attribute.
     */
    public FavoritesScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollingEnabled = true;
    }

    public FavoritesScrollingBehavior() {
        scrollingEnabled = true;
    }
}
