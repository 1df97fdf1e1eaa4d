/*
 * Fills the three view fields of a ServiceMapViewHolder from its row view and later clears them.
 * The constructor looks up each id under the source view. unbind drops both its own reference and
 * the holder's fields, so it can run only once.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class ServiceMapViewHolder_ViewBinding implements Unbinder {
  private ServiceMapViewHolder target;

  public ServiceMapViewHolder_ViewBinding(ServiceMapViewHolder target, View source) {
    this.target = target;

    // A missing id fails here, with the quoted field name in the error message, rather than
    // leaving the field null.
    target.serviceMapContainer = Utils.findRequiredView(source, R.id.serviceMapContainer, "field 'serviceMapContainer'");
    // The typed lookup also casts, so an id pointing to a widget of another class fails at bind
    // time.
    target.serviceMapImageView = Utils.findRequiredViewAsType(source, R.id.serviceMapImageView, "field 'serviceMapImageView'", ImageView.class);
    target.serviceMapTextView = Utils.findRequiredViewAsType(source, R.id.serviceMapTextView, "field 'serviceMapTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceMapViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceMapContainer = null;
    target.serviceMapImageView = null;
    target.serviceMapTextView = null;
  }
}
