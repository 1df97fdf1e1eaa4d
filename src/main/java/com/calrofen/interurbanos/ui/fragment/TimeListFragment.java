/*
 * Lists bus times for one stop and reloads them on pull-to-refresh. newInstance stores the stop
 * code and builds one BusTimesRequest, with success and error listeners that are given the new
 * fragment. loadTimes queues that same request object through RequestManager on every call, and
 * showTimes fills the list from busTimes. onCreateView binds the views, registers the fragment as
 * the refresh listener and colours the refresh indicator by stop code.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.network.RequestManager;
import com.calrofen.interurbanos.network.requests.BusTimesRequest;
import com.calrofen.interurbanos.application.InterUrbanosApplication;
import com.calrofen.interurbanos.datasource.model.BusStop2;
import com.calrofen.interurbanos.ui.adapter.BusTimesAdapter;

import java.util.HashMap;

public class TimeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only by newInstance. A fragment created any other way keeps null here, and onCreateView
     * then returns early without colouring the indicator.
     */
    String stopCode;
    TimeTableListener stopListener;
    BusStop2 busTimes;

    BusTimesRequest timesRequest;

    @InjectView(R.id.timeListSwipeRefresh) SwipeRefreshLayout timeListSwipeRefresh;
    @InjectView(R.id.timeListView) ListView timeListView;
    @InjectView(R.id.progressBarLoadingTimes) ProgressBar progressBarLoadingTimes;
    @InjectView(R.id.textViewNoBuses) TextView textViewNoBuses;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_timelist, null);

        // Bind the views
        ButterKnife.inject(this, v);

        timeListSwipeRefresh.setOnRefreshListener(this);

        // parseInt throws for a null or non-numeric code, so such a stop keeps the default
        // indicator colours. The refresh listener is already set above, so pulling still reloads.
        try {
            Integer.parseInt(stopCode);
        } catch (Exception e) {
            return v;
        }
        // Codes below 6000 get blue and all others green: "5999" is blue and "6000" is green.
        if(Integer.parseInt(stopCode) < 6000){
            timeListSwipeRefresh.setColorSchemeResources(R.color.line_indicator_blue, R.color.line_indicator_blue, R.color.line_indicator_blue);
        }else{
            timeListSwipeRefresh.setColorSchemeResources(R.color.line_indicator_green, R.color.line_indicator_green, R.color.line_indicator_green);
        }

        return v;
    }

    @Override
    public void onStart(){
        super.onStart();
        InterUrbanosApplication.trackScreen("TIME_LIST");

    }

    public static TimeListFragment newInstance(TimeTableListener listener, String stopCode) {

        TimeListFragment f = new TimeListFragment();
        f.stopCode = stopCode;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("codStop", stopCode);

        f.timesRequest = new BusTimesRequest(
                stopCode,
                parameters,
                new BusTimesSuccessListener(f),
                new BusTimesErrorListener(f)
        );

        f.stopListener = listener;

        return f;
    }

    public void loadTimes() {

        RequestManager.add(timesRequest);

    }

    /**
     * Requires busTimes to be set and the views to be bound; each call installs a new adapter.
     */
    public void showTimes() {

        timeListView.setAdapter(new BusTimesAdapter(getActivity(), R.layout.listelement_bus_time, busTimes.getTimes()));

    }


    /**
     * Records the stop code as an analytics event before queueing the same request again.
     */
    @Override
    public void onRefresh() {
        InterUrbanosApplication.trackEvent("PULL_TO_REFRESH", "PARADA", stopCode);

        loadTimes();
    }

    public void setRefreshing(boolean state) {
        timeListSwipeRefresh.setRefreshing(state);
    }
}
