/*
 * Binds the views of an inflated AbonoFragment layout to that fragment's fields and attaches click
 * listeners to three of them. inject looks up each view in source through the Finder, casts it
 * where the field has a narrower type than View, and stores it on target; each listener object is
 * given the target fragment. reset nulls the fields only, and the listeners set by inject stay on
 * the views.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class AbonoFragment$$ViewInjector {
  /**
   * Each findRequiredView call takes a description string that ButterKnife uses in its exception
   * when the view is absent, so every field set here is non-null once inject returns.
   */
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.fragment.AbonoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enterAbonoLayout, "field 'enterAbonoLayout'");
    target.enterAbonoLayout = view;
    view = finder.findRequiredView(source, R.id.abonoCheckLayout, "field 'abonoCheckLayout'");
    target.abonoCheckLayout = view;
    view = finder.findRequiredView(source, R.id.abonoCodeEditText, "field 'abonoCodeEditText'");
    target.abonoCodeEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.abonoCodeSpinner, "field 'abonoCodeSpinner'");
    target.abonoCodeSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.abonoProgressBar, "field 'abonoProgressBar'");
    target.abonoProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.textViewAbonoCodeNumber, "field 'textViewAbonoCodeNumber'");
    target.textViewAbonoCodeNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewAbonoDescription, "field 'textViewAbonoDescription'");
    target.textViewAbonoDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewAbonoExpireDate, "field 'textViewAbonoExpireDate'");
    target.textViewAbonoExpireDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutError, "field 'layoutError'");
    target.layoutError = view;
    // This view is looked up by a literal id rather than an R.id constant; as the description
    // records, it is both stored in buttonErrorAbono and given a click listener.
    view = finder.findRequiredView(source, 2131624122, "field 'buttonErrorAbono' and method 'onButtonErrprAbonoClick'");
    target.buttonErrorAbono = view;
    view.setOnClickListener(
      new ErrorButtonClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.tutorialAbonosTextView, "field 'tutorialAbonosTextView'");
    target.tutorialAbonosTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tutorialAbonosCheckTextView, "field 'tutorialAbonosCheckTextView'");
    target.tutorialAbonosCheckTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewAlertDelay, "field 'textViewAlertDelay'");
    target.textViewAlertDelay = (TextView) view;
    // These two views, also found by literal ids, get only click listeners and no field, so reset
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, 2131624111, "method 'onButtonSaveAbonoClick'");
    view.setOnClickListener(
      new SaveAbonoClickListener(target)
    );
    view = finder.findRequiredView(source, 2131624120, "method 'onButtonEditAbonoClick'");
    view.setOnClickListener(
      new EditAbonoClickListener(target)
    );
  }

  /**
   * Drops the fragment's references to its views; the click listeners attached in inject are not
   * removed.
   */
  public static void reset(com.calrofen.interurbanos.ui.fragment.AbonoFragment target) {
    target.enterAbonoLayout = null;
    target.abonoCheckLayout = null;
    target.abonoCodeEditText = null;
    target.abonoCodeSpinner = null;
    target.abonoProgressBar = null;
    target.textViewAbonoCodeNumber = null;
    target.textViewAbonoDescription = null;
    target.textViewAbonoExpireDate = null;
    target.layoutError = null;
    target.buttonErrorAbono = null;
    target.tutorialAbonosTextView = null;
    target.tutorialAbonosCheckTextView = null;
    target.textViewAlertDelay = null;
  }
}
