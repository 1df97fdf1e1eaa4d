/*
 * Shows the name and number of a bus stop in a toolbar that starts hidden. setBusStop stores the
 * stop and fills both text views. It then asks Stop to classify the parsed number and picks the
 * icons and the code's visibility by service type; getBusStop returns the stored stop.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.model.BusStop;
import com.calrofen.interurbanos.datasource.model.Stop;

public class ToolbarTimeListView extends LinearLayout {

    @InjectView(R.id.busStopName)
    TextView busStopName;

    @InjectView(R.id.busStopCode)
    TextView busStopCode;

    public ToolbarTimeListView(Context context) {
        super(context);

        LinearLayout.inflate(context, R.layout.toolbar_view_time_list, this);
        ButterKnife.inject(this);

        initialize();
    }

    public void setBusStop(BusStop stop) {
        this.busStop = stop;
        busStopName.setText(stop.getName());
        // This parse runs outside the try block, so an exception from it leaves setBusStop before
        // the icon setup, with only the name set.
        busStopCode.setText(String.valueOf(Stop.parseServiceNumber(stop.getNumber())));

        try {
            Integer parsedNumber = Stop.parseServiceNumber(stop.getNumber());
            // Rail services show an icon beside the name and hide the code; EMT and interurban
            // buses clear the name icon and show the code with its own icon. A null type or any
            // exception in this block is only printed, leaving the text already set in place.
            switch (Stop.resolveServiceType(parsedNumber, stop.getNumber())) {
                case CERCANIAS:
                    busStopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_cercanias, 0, 0, 0);
                    busStopCode.setVisibility(View.GONE);
                    break;
                case EMT:
                case INTERURBANO:
                    busStopCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notification, 0, 0, 0);
                    busStopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    busStopCode.setVisibility(View.VISIBLE);
                    break;

                case METRO:
                    busStopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_metro, 0, 0, 0);
                    busStopCode.setVisibility(View.GONE);
                    break;

                case METRO_LIGERO:
                    busStopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_metro_ligero, 0, 0, 0);
                    busStopCode.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize() {
        setVisibility(View.GONE);
    }

    BusStop busStop;

    public BusStop getBusStop() {
        return busStop;
    }
}
