/*
 * Handles the asynchronous incidents request for one line type and stop. Failures are logged to
 * CrashReporter, and a parsed server error is also recorded as a non-fatal IncidentsError. A
 * non-empty list is stored on the presenter as an IncidentBannerModel. When the fragment's binding
 * still exists, the banner's title, subtitle, tinted icon and click handlers are filled in and it
 * is made visible. Every outcome logs exactly one event under the presenter's tag.
 */
package app.timelist.banner;

import app.binding.TimeListBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.datepicker.l_2;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Incident;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;
import com.calrofen.interurbanos.presentation.timelist.error.IncidentsError;
import com.calrofen.interurbanos.view.BannerMessageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.route.LineRegistry;

import app.reporting.CrashReporter;

import app.ui2.BaseFragment;

import app.ui2.HostActivity;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.presenter.TimeListMenu;

import app.listener.BannerListener;

import app.clicks.BannerClickListener;


public final class IncidentsCallback implements Callback<IncidentsResponse> {
    public final TimeListBannerPresenter presenter;
    /**
     * Selects the line whose name goes into an IncidentsError report.
     */
    public final int type;
    public final String stopId;

    public IncidentsCallback(
            final TimeListBannerPresenter presenter,
            final int type,
            final String stopId) {
        this.presenter = presenter;
        this.type = type;
        this.stopId = stopId;
    }

    /**
     * Transport failures only log; the banner and presenter state stay unchanged.
     */
    @Override
    public final void onFailure(Call<IncidentsResponse> call, Throwable t) {

        String tag = "TimeListBannerPresenter";

        CrashReporter.logEvent(
                tag,
                "Network error receiving incidents"
        );
    }

    @Override
    public final void onResponse(Call<IncidentsResponse> call, Response<IncidentsResponse> response) {

        String tag = "TimeListBannerPresenter";
        String msg;
        TimeListMenu presentationModel = this.presenter;

        // Check if the response was successful and that we have a body, otherwise
        // check if there was an error.
        // NOTE: Receiving and empty list is not the same as the body being null!
        boolean failure = !response.isSuccessful() || response.body() == null;

        // Taken for non-2xx statuses and for a 2xx response without a body.
        if (failure) {
            // The line name is resolved from the type through LineRegistry and is used only in the
            // non-fatal report below.
            String lineName = ((Context) presentationModel.context)
                    .getString(new LineRegistry().getLine(this.type).getName());

            ErrorResponse error =
                    ErrorResponse.getErrorResponse(response.errorBody());

            // When no ErrorResponse comes back, only the generic message is logged, at the end of
            // the method.
            if (error == null) {
                msg = "Network error receiving incidents";
            } else {
                msg = "Error receiving incidents: " + error.getErrorCode();

                CrashReporter.logEvent(tag, msg);
                CrashReporter.recordNonFatal(
                        new IncidentsError(lineName, this.stopId, error.getErrorCode())
                );

                return;
            }
        } else {

            // An empty list is not shown; it falls through to log the empty-incidents message.
            if (response.body().getIncidents().size() > 0) {

                msg = "Incidents received";

                CrashReporter.logEvent(tag, msg);

                BannerListener listener = (BannerListener) presentationModel.bannerListener;

                // Without a listener the model is not stored and nothing is shown.
                if (listener != null) {

                    Context context = (Context) presentationModel.context;

                    List incidents =
                            response.body().getIncidents();

                    HostActivity main = (HostActivity) presentationModel.mainActivity;

                    // Passed to the model as its click listener, built from the constant 14 and
                    // this presenter.
                    l_2 handler = new l_2(
                            14,
                            presentationModel);

                    IncidentBannerModel data =
                            new IncidentBannerModel(context, incidents, main, handler);
                    // Stored before any view checks, so the presenter keeps the latest incidents
                    // even when the view is gone.
                    this.presenter.incidentBanner = data;

                    // get the banner view and check if it is not null
                    BaseFragment ui = (TimeListFragment) listener;
                    // The listener is cast to TimeListFragment, so any other BannerListener throws
                    // ClassCastException here.
                    ViewBinding binding = ui.binding;

                    // With a null binding nothing in the view is touched.
                    if (binding != null) {
                        BannerMessageView banner =
                                ((TimeListBinding) binding).bannerMessage;

                        if (banner != null) {
                            // update the banner view
                            BannerMessageView banner2 = banner;

                            // Index 0 is in range because the size was checked above; only the
                            // first incident's title is shown.
                            banner2.bannerTitle.setText(
                                    ((Incident) data.incidents.get(0)).getTitle()
                            );

                            banner2.bannerSubtitle.setText(
                                    context.getString(R.string.tap_to_read_more)
                            );

                            banner2.bannerIcon.setImageResource(R.drawable.ic_warning);

                            ImageView view = banner2.bannerIcon;
                            // SRC_IN paints the icon's opaque pixels in the primary color,
                            // replacing its own colors.
                            view.setColorFilter(
                                    ContextCompat.getColor(
                                            banner2.getContext(),
                                            R.color.colorPrimary
                                    ),

                                    PorterDuff.Mode.SRC_IN
                            );

                            // set events handlers
                            banner2.setOnClickListener(
                                    new BannerClickListener(banner2, data, 0));

                            // The remove button shares the same banner and model; it is told apart
                            // from the banner tap by the last argument, 1 instead of 0.
                            banner2.removeButton.setOnClickListener(
                                    new BannerClickListener(
                                            banner2,
                                            data,
                                            1
                                    )
                            );
                        }

                        View bannerContainer = ((TimeListBinding) ui.binding).bannerMessage;
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                        return;
                    }
                }

                return;
            } else {
                msg = "Empty Incidents received";
            }
        }

        // Reached only for a failure without an ErrorResponse, or for an empty list.
        CrashReporter.logEvent(tag, msg);
    }

}
