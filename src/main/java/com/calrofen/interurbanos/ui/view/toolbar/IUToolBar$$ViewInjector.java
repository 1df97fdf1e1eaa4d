/*
 * Binds the title TextView of an IUToolBar from a given source view and clears it again; inject
 * must run before the toolbar's setTitle methods, which write to that field.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

// Generated code from Butter Knife. Do not modify!
public class IUToolBar$$ViewInjector {
  /**
   * Looks up texViewTitle under source and casts it to TextView; findRequiredView fails if the id
   * is absent, and the quoted field name is used in that error.
   */
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.view.toolbar.IUToolBar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.texViewTitle, "field 'texViewTitle'");
    target.texViewTitle = (TextView) view;
  }

  /**
   * Sets the bound field back to null.
   */
  public static void reset(com.calrofen.interurbanos.ui.view.toolbar.IUToolBar target) {
    target.texViewTitle = null;
  }
}
