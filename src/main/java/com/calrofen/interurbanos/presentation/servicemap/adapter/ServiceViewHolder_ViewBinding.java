/*
 * Assigns the view, icon and name fields of a ServiceViewHolder from its row view and nulls them
 * again on unbind. Each lookup is required, so a layout without one of these ids fails when the
 * holder is built.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceViewHolder target;

  public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Besides finding the view, this checks that it is an ImageView before assigning it.
    target.serviceIconImageView = Utils.findRequiredViewAsType(source, R.id.serviceIconImageView, "field 'serviceIconImageView'", ImageView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above throw on any repeated unbind.
    this.target = null;

    target.view = null;
    target.serviceIconImageView = null;
    target.serviceNameTextView = null;
  }
}
