/*
 * Wraps a context in the theme overlay named by materialThemeOverlay, then re-applies any theme
 * set on the view itself so that theme wins over the overlay. The overlay id is resolved from the
 * view's attributes, then the defStyle attribute, then defStyleRes. When no overlay is found, or
 * the context already carries that exact overlay, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.calrofen.interurbanos.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    /**
     * Index 0 holds android:theme and index 1 holds the app's theme attribute. The reading code
     * relies on this order.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyle, defStyleRes);
        final int overlay = ta.getResourceId(0, 0);
        ta.recycle();

        // Prevents the same overlay from being stacked again when an already wrapped context is
        // passed back in.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) &&
                (((ContextThemeWrapper) context).getThemeResId() == overlay);

        if (overlay == 0 || alreadyWrapped) return context;

        final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlay);

        // No default style is given, so the value comes only from the view's explicit attributes
        // or the original context's theme.
        final TypedArray themeOverlayTa = context.obtainStyledAttributes(attrs, themeAttrs);
        final int themeOverlay = themeOverlayTa.getResourceId(0, 0);
        final int androidThemeOverlay = themeOverlayTa.getResourceId(1, 0);
        themeOverlayTa.recycle();

        // The android:theme value at index 0 takes precedence. The app attribute at index 1 is
        // used only when index 0 is unset.
        final int finalTheme = themeOverlay != 0 ? themeOverlay : androidThemeOverlay;

        if (finalTheme != 0) {
            // force=true makes the view's theme override values the overlay already set.
            wrapper.getTheme().applyStyle(finalTheme, true);
        }

        return wrapper;
    }
}
