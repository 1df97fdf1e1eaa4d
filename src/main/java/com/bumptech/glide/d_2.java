package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

/**
 * The support action bar under the short names the screens call: A0 shows the up arrow, y0 sets
 * the background and E0 the title.
 */
public final class d_2 {
    public final ActionBar actionBar;

    public d_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void A0(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setBackgroundDrawable. */
    public void y0(Drawable drawable) {
        actionBar.setBackgroundDrawable(drawable);
    }

    /** setTitle. */
    public void E0(CharSequence title) {
        actionBar.setTitle(title);
    }
}
