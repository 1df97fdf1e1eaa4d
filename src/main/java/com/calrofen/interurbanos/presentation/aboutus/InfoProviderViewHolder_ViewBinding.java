/*
 * Butter Knife binding that fills the three view fields of an InfoProviderViewHolder from a source
 * view and clears them again on unbind. The constructor does every lookup up front, and unbind may
 * run only once for each binding.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class InfoProviderViewHolder_ViewBinding implements Unbinder {
    private InfoProviderViewHolder target;

    public InfoProviderViewHolder_ViewBinding(InfoProviderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted string names the field in that error.
        target.providerIconImageView = Utils.findRequiredViewAsType(source, R.id.providerIconImageView, "field 'providerIconImageView'", ImageView.class);
        target.providerNameTextView = Utils.findRequiredViewAsType(source, R.id.providerNameTextView, "field 'providerNameTextView'", TextView.class);
        target.providerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.providerDescriptionTextView, "field 'providerDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoProviderViewHolder target = this.target;
        // Because target is set to null before the fields are cleared, a second unbind fails here
        // rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.providerIconImageView = null;
        target.providerNameTextView = null;
        target.providerDescriptionTextView = null;
    }
}
