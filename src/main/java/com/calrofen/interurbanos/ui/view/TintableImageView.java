/*
 * An ImageView whose colour filter follows a ColorStateList, taken from the layout attributes or
 * set in code. Each change in drawable state, such as being pressed, picks the matching colour for
 * the current state and applies it as the filter.
 */
package com.calrofen.interurbanos.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrofen.interurbanos.R;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;

    /**
     * No attributes are read here, so no tint applies until setColorFilter is given a list.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0);
        // Index 0 is the first attribute of the TintableImageView styleable, and the result is
        // null when it is absent.
        tintList = a.getColorStateList(0);
        // Returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only lists whose colour depends on state are reapplied here.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    /**
     * The list must be non-null, because it is read straight away, and it is kept so that later
     * state changes reuse it.
     */
    public void setColorFilter(ColorStateList tintList) {
        this.tintList = tintList;
        // Falls back to 0 when no state in the list matches.
        super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }

    private void applyTint() {
        // Calls the ImageView overload that takes an int colour, not the list overload above.
        setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
