/*
 * Holds typed references to a screen made of a toolbar, a frame container and two buttons under
 * one RelativeLayout root. Every view arrives ready-made through the constructor, and no lookup
 * happens here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ButtonBarToolbarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button secondButton;

  public final Toolbar toolbar;

  public final FrameLayout frameLayout;

  public final Button firstButton;

  /**
   * Parameters come in a different order from the field declarations, but each argument lands in
   * the field of the same name.
   */
  public ButtonBarToolbarBinding(RelativeLayout rootView, FrameLayout frameLayout,
      Button firstButton, Button secondButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
