/*
 * Pairs a FrameLayout root with one TextView inside it; getRoot returns the FrameLayout, and the
 * constructor is the only place the two final fields are set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextHolder implements ViewBinding {
    public final FrameLayout root;
    public final TextView textView;
    // The int argument is not used
    public FrameTextHolder(final FrameLayout root,final TextView textView,final int variant) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
