/*
 * Fills a ServiceViewHolder's number label, name label and flow container from the row view, and
 * clears them on unbind. Each id must resolve to a view of the stated type, or the lookup throws
 * with the field named in the message.
 */
package com.calrofen.interurbanos.presentation.searchline.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceViewHolder target;

  public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
    this.target = target;

    target.serviceNumberText = Utils.findRequiredViewAsType(source, R.id.serviceNumberTextView, "field 'serviceNumberText'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextView.class);
    target.servicesContainer = Utils.findRequiredViewAsType(source, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ServiceViewHolder target = this.target;
    // The target is nulled right after this check, so calling unbind twice fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNumberText = null;
    target.nameEditText = null;
    target.servicesContainer = null;
  }
}
