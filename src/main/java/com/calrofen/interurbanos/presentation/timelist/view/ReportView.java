/*
 * Drives a per-stop report panel with three exclusive states: info, form and sent. The constructor
 * keeps the route, stop and retry listener and builds a ReportController. bindViews then binds the
 * views and tints them with the route's color, and must come before showReport or any click
 * handler. showReport opens the panel in the info state and asks the controller for the stop's
 * report count. The buttons move between states, and submitting passes the typed message to the
 * controller, while retry and refresh both call the same listener.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Stop;

import report.ReportRepository;

import route.Route;

import injection.AppComponent;

import utils.KeyboardUtils;

public class ReportView {

    @BindView(R.id.viewReport)
    View viewReport;
    @BindView(R.id.viewStopReportInfo)
    View viewStopReportInfo;
    @BindView(R.id.viewStopReportForm)
    View viewStopReportForm;
    @BindView(R.id.viewStopReportSent)
    View viewStopReportSent;
    @BindView(R.id.reportCountView)
    View reportCountView;
    @BindView(R.id.errorTitle)
    TextView errorTitle;
    @BindView(R.id.errorSubtitle)
    TextView errorSubtitle;
    @BindView(R.id.reportCountTextView)
    TextView reportCountTextView;
    @BindView(R.id.buttonNotifyErrorOutline)
    FrameLayout buttonNotifyErrorOutline;
    @BindView(R.id.imageErrorIcon)
    ImageView imageErrorIcon;
    @BindView(R.id.buttonNotifyErrorTextView)
    TextView buttonNotifyErrorTextView;
    @BindView(R.id.imageErrorFunny)
    ImageView imageErrorFunny;
    @BindView(R.id.reportSentTextView)
    TextView reportSentTextView;
    @BindView(R.id.reportMessageEditText)
    EditText reportMessageEditText;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.buttonRefresh)
    Button buttonRefresh;

    /**
     * Set by bindViews and null until then, which is what unbindViews checks.
     */
    private Unbinder unbinder;
    private Context context;
    private Route route;
    private Stop stop;
    private RetryListener retryListener;
    private ReportController reportController;

    public ReportView(AppComponent appComponent, Context context,
                      Route route, Stop stop, RetryListener retryListener) {
        this.context = context;
        this.route = route;
        this.stop = stop;
        this.retryListener = retryListener;
        // A new ReportRepository is built from the given context, so each ReportView has its own
        // controller.
        reportController = new ReportController(appComponent, new ReportRepository(context));
    }

    /**
     * The three state helpers each make one of info, form and sent visible and hide the other two,
     * so exactly one state shows at a time.
     */
    private void showReportForm() {
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.VISIBLE);
        viewStopReportSent.setVisibility(View.GONE);
    }

    private void showReportInfo() {
        viewStopReportInfo.setVisibility(View.VISIBLE);
        viewStopReportSent.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);
    }

    private void showReportSent() {
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);
        viewStopReportSent.setVisibility(View.VISIBLE);
    }


    /**
     * Also hides the outer viewReport, so showReport has to reopen it as well as pick a state.
     */
    public void hideReport() {
        viewReport.setVisibility(View.GONE);
        viewStopReportInfo.setVisibility(View.GONE);
        viewStopReportSent.setVisibility(View.GONE);
        viewStopReportForm.setVisibility(View.GONE);

    }

    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Binds fields and click handlers, then styles them; showReport and the handlers read these
     * fields, so this must run first.
     */
    public void bindViews(View parent) {
        unbinder = ButterKnife.bind(this, parent);

        // Fills the title template with the route's display name, resolved from its string
        // resource.
        String noticedMessage = context.getString(R.string.label_report_message,
                context.getString(route.getNameResId()));
        errorTitle.setText(noticedMessage);

        // One color from the route tints the texts, backgrounds, icon and input field below.
        int col = context.getResources()
                .getColor(route.getColorResId());

        errorTitle.setTextColor(col);
        errorSubtitle.setTextColor(col);
        reportCountTextView.setTextColor(col);
        buttonNotifyErrorTextView.setTextColor(col);
        reportSentTextView.setTextColor(col);

        // SRC_IN keeps the drawable's own alpha and replaces its color. SRC, used for the two
        // buttons below, replaces both color and alpha with the filter color.
        buttonNotifyErrorOutline.getBackground().setColorFilter(col, PorterDuff.Mode.SRC_IN);
        buttonRetry.getBackground().setColorFilter(col, PorterDuff.Mode.SRC);
        buttonRefresh.getBackground().setColorFilter(col, PorterDuff.Mode.SRC);

        imageErrorIcon.setColorFilter(col, PorterDuff.Mode.SRC_IN);
        reportMessageEditText.getBackground().setColorFilter(col, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the panel in the info state and requests the count for this stop's code; the callbacks
     * only show or hide reportCountView and set its number.
     */
    public void showReport() {
        viewReport.setVisibility(View.VISIBLE);
        showReportInfo();

        reportController.loadReportCount(stop.getCode(), new ReportController.CountCallback() {
            @Override
            public void onCountShown(int count) {
                // If the callback runs after unbindViews has nulled the fields, the null check
                // stops it; any exception from the view updates is caught and dropped.
                if (reportCountView != null) {
                    try {
                        reportCountView.setVisibility(View.VISIBLE);
                        // The count is shown as a plain decimal, for example 3 becomes "3".
                        reportCountTextView.setText(String.valueOf(count));
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onCountHidden() {
                if (reportCountView != null) {
                    try {
                        reportCountView.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @OnClick(R.id.buttonNotifyErrorOutline)
    public void onButtonNotifyErrorClicked() {
        // Moves from the info state to the form; nothing is sent yet.
        showReportForm();
    }

    @OnClick(R.id.buttonReportLearnMore)
    public void onButtonReportLearnMoreClicked() {
        // Returns without a dialog if the view was built with a null context.
        if (context == null) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder;
        // API 21 and later get the device default dialog theme without an action bar; older
        // versions use the builder's default theme.
        if (Build.VERSION.SDK_INT >= 21) {
            alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }

        String message = context.getString(R.string.dialog_report_learn_more,
                context.getString(route.getNameResId()));

        // The OK button has an empty listener, because the dialog closes by itself when a button
        // is pressed.
        alertDialogBuilder.setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).show();
    }

    @OnClick(R.id.buttonCancel)
    public void onButtonCancelClicked() {
        // Returns to the info state and hides the keyboard; the typed text stays, since only a
        // successful submit clears the field.
        showReportInfo();
        KeyboardUtils.hideKeyboard(context, reportMessageEditText);
    }

    @OnClick(R.id.buttonSubmit)
    public void onButtonSubmitClicked() {


        // An empty field shows a toast and stays on the form. For example, "" shows the toast,
        // while "late bus" moves to the sent state and is sent.
        String message = reportMessageEditText.getText().toString();
        if (!message.isEmpty()) {
            // The sent state and the cleared field appear before the controller call, so the panel
            // does not wait for sendReport, and no result callback is passed.
            showReportSent();
            reportMessageEditText.setText("");
            KeyboardUtils.hideKeyboard(context, reportMessageEditText);
            // Sends the stop code, the route's report type resolved from its string resource, and
            // the typed text.
            reportController.sendReport(stop.getCode(),
                    context.getString(route.getReportTypeResId()), message);
        } else {
            Toast.makeText(context, R.string.message_report_cant_be_empty, Toast.LENGTH_LONG).show();
        }


    }

    @OnClick(R.id.buttonRetry)
    public void onButtonRetryclicked() {
        // Retry and refresh do the same thing: both hand control back to the listener given in the
        // constructor.
        retryListener.onRetry();
    }

    @OnClick(R.id.buttonRefresh)
    public void onButtonRefreshclicked() {
        retryListener.onRetry();
    }

    /**
     * Implemented by the owner to reload data when either the retry or the refresh button is
     * pressed.
     */
    public interface RetryListener {
        void onRetry();
    }

}
