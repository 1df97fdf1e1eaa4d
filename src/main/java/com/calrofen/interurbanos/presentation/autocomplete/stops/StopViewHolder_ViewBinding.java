/*
 * Looks up the stop row's icon, name text view and services flow layout by id and stores them in
 * the view holder; unbind nulls them again.
 */
package com.calrofen.interurbanos.presentation.autocomplete.stops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class StopViewHolder_ViewBinding implements Unbinder {
  private StopViewHolder target;

  public StopViewHolder_ViewBinding(StopViewHolder target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field if the row layout lacks the id or the view has
    // another class.
    target.serviceImageView = Utils.findRequiredViewAsType(source, R.id.serviceImageView, "field 'serviceImageView'", ImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextView.class);
    target.servicesContainer = Utils.findRequiredViewAsType(source, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StopViewHolder target = this.target;
    // Binding can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImageView = null;
    target.nameEditText = null;
    target.servicesContainer = null;
  }
}
