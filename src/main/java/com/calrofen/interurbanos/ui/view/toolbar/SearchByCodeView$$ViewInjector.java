/*
 * Binds nine views of a SearchByCodeView from a source view and nulls them again: the code and
 * line inputs, the two spinners, the three buttons, and the two panel containers. inject has to
 * run before SearchByCodeView's init, which uses lineEditText and buttonChangeSearch.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

// Generated code from Butter Knife. Do not modify!
public class SearchByCodeView$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids stops injection with
   * an error naming the quoted field. Fields after the missing one stay unassigned.
   */
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.view.toolbar.SearchByCodeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buttonSearchByCode, "field 'buttonSearchByCode'");
    target.buttonSearchByCode = (Button) view;
    view = finder.findRequiredView(source, R.id.buttonChangeSearch, "field 'buttonChangeSearch'");
    target.buttonChangeSearch = (Button) view;
    view = finder.findRequiredView(source, R.id.buttonSearchByLine, "field 'buttonSearchByLine'");
    target.buttonSearchByLine = (Button) view;
    view = finder.findRequiredView(source, R.id.codeEditText, "field 'codeEditText'");
    target.codeEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.spinnerDestination, "field 'spinnerDestination'");
    target.spinnerDestination = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinnerBusStops, "field 'spinnerBusStops'");
    target.spinnerBusStops = (Spinner) view;
    // The two layout containers are kept as plain View, so no cast is applied to them.
    view = finder.findRequiredView(source, R.id.layoutSearchByLine, "field 'layoutSearchByLine'");
    target.layoutSearchByLine = view;
    view = finder.findRequiredView(source, R.id.layoutSearchByCode, "field 'layoutSearchByCode'");
    target.layoutSearchByCode = view;
    view = finder.findRequiredView(source, R.id.lineEditText, "field 'lineEditText'");
    target.lineEditText = (ClearableAutocompleteTextView) view;
  }

  /**
   * Clears every field set by inject. The database cursors held by the view are not touched here.
   */
  public static void reset(com.calrofen.interurbanos.ui.view.toolbar.SearchByCodeView target) {
    target.buttonSearchByCode = null;
    target.buttonChangeSearch = null;
    target.buttonSearchByLine = null;
    target.codeEditText = null;
    target.spinnerDestination = null;
    target.spinnerBusStops = null;
    target.layoutSearchByLine = null;
    target.layoutSearchByCode = null;
    target.lineEditText = null;
  }
}
