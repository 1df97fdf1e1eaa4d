/*
 * Shows one bus line's row in the time list: service label, destination, and up to three
 * departures with optional platforms. bindData first hides every time and platform slot. It then
 * fills the text through the route's formatter and reveals only the slots that have data, so a
 * reused row never keeps a previous line's times. The views are bound in the constructor and must
 * exist before bindData runs.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.BusTime;

import route.Route;

import times.BusLineTimes;

public class TimeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.serviceTextView)
    public TextView serviceTextView;
    @BindView(R.id.serviceTextViewGhost)
    public TextView serviceTextViewGhost;
    @BindView(R.id.destinationTextView)
    public TextView destinationTextView;
    @BindView(R.id.timeTextView1)
    public TextView timeTextView1;
    @BindView(R.id.platformTextView1)
    public TextView platformTextView1;
    @BindView(R.id.timeTextView2)
    public TextView timeTextView2;
    @BindView(R.id.platformTextView2)
    public TextView platformTextView2;
    @BindView(R.id.timeTextView3)
    public TextView timeTextView3;
    @BindView(R.id.platformTextView3)
    public TextView platformTextView3;

    public TimeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(BusLineTimes busLineTimes, Route route) {

        // Resetting first matters because holders are reused; without it, a line with one time
        // would still show the second and third times of the row bound before.
        hideAllTimes();

        serviceTextView.setText(route.getFormatter().formatService(busLineTimes));
        // The ghost gets identical text and, below, the same color; it is set INVISIBLE, which
        // keeps its layout space without drawing it.
        serviceTextViewGhost.setText(route.getFormatter().formatService(busLineTimes));
        destinationTextView.setText(route.getFormatter().formatDestination(busLineTimes));
        if (route.showsServiceName()) {
            // The route maps this line's service to a color resource, and the resolved value is
            // applied to both labels.
            int col = serviceTextView.getContext()
                    .getResources().getColor(route.getServiceColor(busLineTimes.service));
            serviceTextView.setTextColor(col);
            serviceTextView.setVisibility(View.VISIBLE);
            serviceTextViewGhost.setTextColor(col);
            serviceTextViewGhost.setVisibility(View.INVISIBLE);
        } else {
            // GONE on both removes the label and its space when the route does not show service
            // names.
            serviceTextView.setVisibility(View.GONE);
            serviceTextViewGhost.setVisibility(View.GONE);
        }

        // Only the first three entries are shown. For example, with five times, indices 0 to 2
        // fill the three slots and index 3 reaches the default branch.
        for (int i = 0; i < busLineTimes.times.size(); i++) {
            BusTime busTime = busLineTimes.times.get(i);
            TextView timeTextView, platformTextView;

            switch (i) {
                case 0:
                    timeTextView = timeTextView1;
                    platformTextView = platformTextView1;
                    break;
                case 1:
                    timeTextView = timeTextView2;
                    platformTextView = platformTextView2;
                    break;
                case 2:
                    timeTextView = timeTextView3;
                    platformTextView = platformTextView3;
                    break;
                default:
                    // Returning rather than breaking ends bindData here, leaving entries from
                    // index 3 on unshown.
                    return;
            }

            // The time view is made visible only for slots that have an entry, so with two times
            // the third slot stays GONE from hideAllTimes.
            String timeFormat = route.getFormatter().formatTime(busTime);
            timeTextView.setText(timeFormat);
            timeTextView.setVisibility(View.VISIBLE);

            // Platform is optional
            if (busTime.getPlatform() != null) {
                // The platform view stays GONE from hideAllTimes when the bus has no platform or
                // when the formatter returns null for it.
                String platformFormat = route.getFormatter().formatPlatform(busTime);
                if (platformFormat != null) {
                    platformTextView.setVisibility(View.VISIBLE);
                    platformTextView.setText(platformFormat);
                }
            }
        }
    }

    /**
     * Puts all six time and platform views to GONE so bindData can reveal only what the current
     * line needs.
     */
    private void hideAllTimes() {

        timeTextView1.setVisibility(View.GONE);
        timeTextView2.setVisibility(View.GONE);
        timeTextView3.setVisibility(View.GONE);
        platformTextView1.setVisibility(View.GONE);
        platformTextView2.setVisibility(View.GONE);
        platformTextView3.setVisibility(View.GONE);
    }


}
