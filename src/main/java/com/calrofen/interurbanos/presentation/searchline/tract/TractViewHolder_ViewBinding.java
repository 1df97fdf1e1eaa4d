/*
 * Fills a TractViewHolder's image, name label and flow container from the row view, and clears
 * them on unbind. Each lookup requires the id to exist and to match the widget type, and the
 * binding holds the holder until unbind.
 */
package com.calrofen.interurbanos.presentation.searchline.tract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class TractViewHolder_ViewBinding implements Unbinder {
  private TractViewHolder target;

  public TractViewHolder_ViewBinding(TractViewHolder target, View source) {
    this.target = target;

    target.serviceImageView = Utils.findRequiredViewAsType(source, R.id.serviceImageView, "field 'serviceImageView'", ImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextView.class);
    target.servicesContainer = Utils.findRequiredViewAsType(source, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    TractViewHolder target = this.target;
    // The target is nulled just after this check, so a second unbind fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImageView = null;
    target.nameEditText = null;
    target.servicesContainer = null;
  }
}
