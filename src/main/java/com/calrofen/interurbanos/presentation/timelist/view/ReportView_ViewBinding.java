/*
 * Wires a ReportView to the views of its layout. The constructor looks up each required view by
 * id, stores it in the target's fields, and attaches click listeners that forward taps to the
 * target's handler methods. The six view fields here keep the clicked views so that unbind can
 * later detach their listeners. Construction must come first. unbind then nulls every target field
 * and listener, and it may run only once, because a second call finds target already null and
 * throws.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class ReportView_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as cleared.
   */
  private ReportView target;

  /**
   * Kept so unbind can remove the listener set on the retry button; the five click-target fields
   * below serve the same purpose for their own buttons.
   */
  private View buttonRetryView;

  private View buttonRefreshView;

  private View buttonNotifyErrorView;

  private View buttonCancelView;

  private View buttonSubmitView;

  private View reportLearnMoreButtonView;

  public ReportView_ViewBinding(final ReportView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout missing any of these ids fails here rather than later
    // through a null field.
    target.viewReport = Utils.findRequiredView(source, R.id.viewReport, "field 'viewReport'");
    target.viewStopReportInfo = Utils.findRequiredView(source, R.id.viewStopReportInfo, "field 'viewStopReportInfo'");
    target.viewStopReportForm = Utils.findRequiredView(source, R.id.viewStopReportForm, "field 'viewStopReportForm'");
    target.viewStopReportSent = Utils.findRequiredView(source, R.id.viewStopReportSent, "field 'viewStopReportSent'");
    target.reportCountView = Utils.findRequiredView(source, R.id.reportCountView, "field 'reportCountView'");
    // findRequiredViewAsType also casts the found view and fails when it is not of the given
    // class, for example if reportMessageEditText were an ImageView in the layout.
    target.reportMessageEditText = Utils.findRequiredViewAsType(source, R.id.reportMessageEditText, "field 'reportMessageEditText'", EditText.class);
    target.imageErrorFunny = Utils.findRequiredViewAsType(source, R.id.imageErrorFunny, "field 'imageErrorFunny'", ImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.errorSubtitle, "field 'errorSubtitle'", TextView.class);
    target.reportCountTextView = Utils.findRequiredViewAsType(source, R.id.reportCountTextView, "field 'reportCountTextView'", TextView.class);
    target.imageErrorIcon = Utils.findRequiredViewAsType(source, R.id.imageErrorIcon, "field 'imageErrorIcon'", ImageView.class);
    // The lookup and the cast are split so that one found view can both fill buttonRetry and
    // receive the click listener; the description names both uses so the error message is clear.
    view = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry' and method 'onButtonRetryclicked'");
    target.buttonRetry = Utils.castView(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    buttonRetryView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onButtonRetryclicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRefresh, "field 'buttonRefresh' and method 'onButtonRefreshclicked'");
    target.buttonRefresh = Utils.castView(view, R.id.buttonRefresh, "field 'buttonRefresh'", Button.class);
    buttonRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRefreshclicked();
      }
    });
    target.reportSentTextView = Utils.findRequiredViewAsType(source, R.id.reportSentTextView, "field 'reportSentTextView'", TextView.class);
    target.buttonNotifyErrorTextView = Utils.findRequiredViewAsType(source, R.id.buttonNotifyErrorTextView, "field 'buttonNotifyErrorTextView'", TextView.class);
    target.buttonNotifyErrorOutline = Utils.findRequiredViewAsType(source, R.id.buttonNotifyErrorOutline, "field 'buttonNotifyErrorOutline'", FrameLayout.class);
    // buttonNotifyError has no field on the target and is bound only for its click handler, as are
    // cancel, submit and learn-more below.
    view = Utils.findRequiredView(source, R.id.buttonNotifyError, "method 'onButtonNotifyErrorClicked'");
    buttonNotifyErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNotifyErrorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onButtonCancelClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onButtonSubmitClicked'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLearnMoreButton, "method 'onButtonReportLearnMoreClicked'");
    reportLearnMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReportLearnMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportView target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeat call.
    this.target = null;

    // Nulling the target's view fields stops the ReportView from keeping these views reachable
    // after unbinding.
    target.viewReport = null;
    target.viewStopReportInfo = null;
    target.viewStopReportForm = null;
    target.viewStopReportSent = null;
    target.reportCountView = null;
    target.reportMessageEditText = null;
    target.imageErrorFunny = null;
    target.errorTitle = null;
    target.errorSubtitle = null;
    target.reportCountTextView = null;
    target.imageErrorIcon = null;
    target.buttonRetry = null;
    target.buttonRefresh = null;
    target.reportSentTextView = null;
    target.buttonNotifyErrorTextView = null;
    target.buttonNotifyErrorOutline = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the ReportView.
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
    buttonRefreshView.setOnClickListener(null);
    buttonRefreshView = null;
    buttonNotifyErrorView.setOnClickListener(null);
    buttonNotifyErrorView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    reportLearnMoreButtonView.setOnClickListener(null);
    reportLearnMoreButtonView = null;
  }
}
