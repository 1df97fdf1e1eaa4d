/*
 * Binds the three text fields of a BusTimeView to child views found by id in the given source, and
 * later clears those references.
 */
package com.calrofen.interurbanos.ui.view;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class BusTimeView$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when no view with the id exists in source, using the
   * quoted field name in the message, so a layout missing any of the three ids fails here.
   */
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.view.BusTimeView target, Object source) {
    target.busLine = (android.widget.TextView) finder.findRequiredView(source, R.id.busLine, "field 'busLine'");
    target.busDirection = (android.widget.TextView) finder.findRequiredView(source, R.id.busDirection, "field 'busDirection'");
    target.busTime = (android.widget.TextView) finder.findRequiredView(source, R.id.busTime, "field 'busTime'");
  }

  /**
   * Sets the fields back to null, so inject must run again before setBusTime can use them.
   */
  public static void reset(com.calrofen.interurbanos.ui.view.BusTimeView target) {
    target.busLine = null;
    target.busDirection = null;
    target.busTime = null;
  }
}
