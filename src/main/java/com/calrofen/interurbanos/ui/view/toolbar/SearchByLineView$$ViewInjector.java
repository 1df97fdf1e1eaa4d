/*
 * Binds the line input, the destination and stop spinners, and the search button of a
 * SearchByLineView, and nulls them again. SearchByLineView's init relies on lineEditText being set
 * here.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

// Generated code from Butter Knife. Do not modify!
public class SearchByLineView$$ViewInjector {
  /**
   * findRequiredView fails on a missing id and names the quoted field in its error. Fields later
   * in the sequence then stay unset.
   */
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.view.toolbar.SearchByLineView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineEditText, "field 'lineEditText'");
    target.lineEditText = (ClearableAutocompleteTextView) view;
    view = finder.findRequiredView(source, R.id.spinnerDestination, "field 'spinnerDestination'");
    target.spinnerDestination = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinnerBusStops, "field 'spinnerBusStops'");
    target.spinnerBusStops = (Spinner) view;
    view = finder.findRequiredView(source, R.id.buttonSearchByLine, "field 'buttonSearchByLine'");
    target.buttonSearchByLine = (Button) view;
  }

  /**
   * Clears only the bound views. Cursors held by the view are left as they are.
   */
  public static void reset(com.calrofen.interurbanos.ui.view.toolbar.SearchByLineView target) {
    target.lineEditText = null;
    target.spinnerDestination = null;
    target.spinnerBusStops = null;
    target.buttonSearchByLine = null;
  }
}
