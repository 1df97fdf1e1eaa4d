package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A screen binding that also holds the header shown while its list is being edited.
 */
public abstract class BindingHolder implements ViewBinding {
    public View editHeader;
}
