package com.bumptech.glide;

import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View helpers under the short names the bindings and adapters call: the child-view lookup of
 * ViewBindings and the colour filter that tints a drawable with one colour.
 */
public final class f_2 {

    private f_2() {
    }

    /** ViewBindings.findChildViewById: the view with the id below rootView, or null. */
    public static <T extends View> T u(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** A colour filter drawing the colour over the drawable's own shape (SRC_ATOP). */
    public static ColorFilter s(int color) {
        return new BlendModeColorFilter(color, android.graphics.BlendMode.SRC_ATOP);
    }
}
