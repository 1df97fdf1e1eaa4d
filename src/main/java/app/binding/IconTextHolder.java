/*
 * Bundles a RelativeLayout root with an ImageView and a TextView passed in by the caller; getRoot
 * returns the root, and no lookup or inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextHolder implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView label;
    public IconTextHolder(final RelativeLayout root,final ImageView icon,final TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
