/*
 * Looks up networkErrorView under the source view for a NoNetworkView and clears it on unbind. The
 * lookup fails at once if the id is missing, and a second unbind throws because target is already
 * null.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class NoNetworkView_ViewBinding implements Unbinder {
  private NoNetworkView target;

  public NoNetworkView_ViewBinding(NoNetworkView target, View source) {
    this.target = target;

    target.networkErrorView = Utils.findRequiredView(source, R.id.networkErrorView, "field 'networkErrorView'");
  }

  @Override
  public void unbind() {
    NoNetworkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkErrorView = null;
  }
}
