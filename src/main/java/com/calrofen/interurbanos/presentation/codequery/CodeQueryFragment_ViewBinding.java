/*
 * Connects CodeQueryFragment to its layout: the constructor looks up three view fields and two
 * tappable views in source, then attaches click listeners that call the fragment's shortcut
 * methods. unbind reverses all of this and may run only once per binding.
 */
package com.calrofen.interurbanos.presentation.codequery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class CodeQueryFragment_ViewBinding implements Unbinder {
  private CodeQueryFragment target;

  private View shortCutButtonMapView;

  private View shortCutButtonServiceView;

  public CodeQueryFragment_ViewBinding(final CodeQueryFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is absent from source, so the layout
    // must contain every id named here.
    target.shortCutButtonMapCircle = Utils.findRequiredViewAsType(source, R.id.shortCutButtonMapCircle, "field 'shortCutButtonMapCircle'", ImageView.class);
    target.shortCutButtonServiceCircle = Utils.findRequiredViewAsType(source, R.id.shortCutButtonServiceCircle, "field 'shortCutButtonServiceCircle'", ImageView.class);
    target.shortCutButtonServiceContainer = Utils.findRequiredView(source, R.id.shortCutButtonServiceContainer, "field 'shortCutButtonServiceContainer'");
    view = Utils.findRequiredView(source, R.id.shortCutButtonMap, "method 'onShortCutButtonMapClicked'");
    // The tapped view is kept so unbind can detach its listener later.
    shortCutButtonMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShortCutButtonMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutButtonService, "method 'onShortCutButtonService'");
    shortCutButtonServiceView = view;
    // Each listener captures target, so the fragment stays reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShortCutButtonService();
      }
    });
  }

  @Override
  public void unbind() {
    CodeQueryFragment target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortCutButtonMapCircle = null;
    target.shortCutButtonServiceCircle = null;
    target.shortCutButtonServiceContainer = null;

    shortCutButtonMapView.setOnClickListener(null);
    shortCutButtonMapView = null;
    shortCutButtonServiceView.setOnClickListener(null);
    shortCutButtonServiceView = null;
  }
}
