/*
 * Sets emptyTimesView from the view with id noTimesAvailableTextView and clears it on unbind. A
 * missing id fails at lookup, and calling unbind twice throws since target is nulled the first
 * time.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class NoTimesView_ViewBinding implements Unbinder {
  private NoTimesView target;

  public NoTimesView_ViewBinding(NoTimesView target, View source) {
    this.target = target;

    target.emptyTimesView = Utils.findRequiredView(source, R.id.noTimesAvailableTextView, "field 'emptyTimesView'");
  }

  @Override
  public void unbind() {
    NoTimesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTimesView = null;
  }
}
