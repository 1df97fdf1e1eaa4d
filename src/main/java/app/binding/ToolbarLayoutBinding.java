/*
 * Pairs a RelativeLayout root with the Toolbar inside it. Both views come through the constructor,
 * and getRoot returns the root so the whole layout is attached at once.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Toolbar toolbar;

  public ToolbarLayoutBinding(RelativeLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
