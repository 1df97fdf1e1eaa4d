/*
 * Connects each of the seven floating-menu shortcut views to its handler method through a click
 * listener. The handler has no bound view fields, so the binding keeps the views itself in order
 * to detach the listeners in unbind.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class FloatingMenuHandler_ViewBinding implements Unbinder {
  private FloatingMenuHandler target;

  private View biciMADView;

  private View cercaniasView;

  private View emtView;

  private View interurbanosView;

  private View mapView;

  private View metroView;

  private View ttpView;

  public FloatingMenuHandler_ViewBinding(final FloatingMenuHandler target, View source) {
    this.target = target;

    View view;
    // Lookup order differs from the field order but does not matter: each id gets exactly one
    // listener.
    view = Utils.findRequiredView(source, R.id.shortCutEMT, "method 'onFabEMTClicked'");
    emtView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one quick double tap opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabEMTClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutInterurbanos, "method 'onFabInterurbanoClicked'");
    interurbanosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabInterurbanoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutMetro, "method 'onFabMetroClicked'");
    metroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabMetroClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutCercanias, "method 'onFabCercaniasClicked'");
    cercaniasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabCercaniasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutMap, "method 'onFabMapClicked'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutTTP, "method 'onFabTTPClicked'");
    ttpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabTTPClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortCutBiciMAD, "method 'onFabBiciMADClicked'");
    biciMADView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabBiciMADClicked();
      }
    });
  }

  /**
   * Unlike the other bindings there are no target fields to null, so unbind only clears the
   * listeners and the stored views.
   */
  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the captured handler, so clearing the listeners drops those references.
    // Every stored view is non-null at this point, because the constructor would have thrown
    // otherwise.
    emtView.setOnClickListener(null);
    emtView = null;
    interurbanosView.setOnClickListener(null);
    interurbanosView = null;
    metroView.setOnClickListener(null);
    metroView = null;
    cercaniasView.setOnClickListener(null);
    cercaniasView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    ttpView.setOnClickListener(null);
    ttpView = null;
    biciMADView.setOnClickListener(null);
    biciMADView = null;
  }
}
