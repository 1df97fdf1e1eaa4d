/*
 * Requests incidents for a stop and line type through the API client's service. The call is
 * queued, so IncidentsCallback updates this presenter and its banner later.
 */
package app.timelist.banner;

import android.content.Context;

import app.ui2.HostActivity;

import app.presenter.TimeListMenu;

import app.listener.BannerListener;


import app.route.TransitNetwork;

import app.reporting.CrashReporter;

import api.ApiClient;

import api.DefaultApiClient;

public final class TimeListBannerPresenter extends TimeListMenu {

    public final TransitNetwork connectivity;
    public final DefaultApiClient repository;

    public boolean loading;

    /**
     * The banner's last incidents, which a tap on the banner shows (l_2 kind 14).
     */
    public IncidentBannerModel incidentBanner;

    public TimeListBannerPresenter(final Context context,
            final DefaultApiClient repository,
            final HostActivity mainActivity,
            final TransitNetwork connectivity,
            final BannerListener bannerListener) {

        // IncidentsCallback reads these inherited context, listener and activity fields back when
        // the response arrives.
        super();

        this.context = context;
        this.bannerListener = bannerListener;
        this.mainActivity = mainActivity;

        this.repository = repository;
        this.connectivity = connectivity;
    }

    public final void fetchIncidents(int type, final String stopId) {

        // Nothing is requested while loading is true or the connectivity check reports disabled.
        if (loading || !connectivity.isEnabled()) {
            return;
        }

        String tag = "TimeListBannerPresenter";

        String msg = "Fetching incidents for stop: ".concat(stopId);

        CrashReporter.logEvent(tag, msg);

        IncidentsCallback callback = new IncidentsCallback(this, type, stopId);

        ApiClient client = repository;
        // The endpoint path comes from the line type; the city segment is always madrid.
        String endpoint = client.getEndpoint(type);

        // enqueue returns at once, and Retrofit runs the callback later.
        client.service
                .getIncidents("madrid", endpoint, stopId)
                .enqueue(callback);


    }

}
