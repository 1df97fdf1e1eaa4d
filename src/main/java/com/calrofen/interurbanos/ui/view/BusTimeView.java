/*
 * A list row that shows one arrival's line, direction and time, inflating its own layout and
 * binding the three text views in every constructor. setBusTime fills the texts, then styles the
 * line label by the arrival's numeric type: fixed colours for some types, a colour picked from a
 * resource array by the line's number for two others, and a coloured rounded badge for type 5.
 * Every call first clears the label's background so a badge from an earlier call does not remain.
 */
package com.calrofen.interurbanos.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.utils.compat.BackgroundHelper;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.model.BusTime;

public class BusTimeView extends LinearLayout {

    @InjectView(R.id.busLine)
    TextView busLine;
    @InjectView(R.id.busDirection)
    TextView busDirection;
    @InjectView(R.id.busTime)
    TextView busTime;

    public BusTimeView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the cast and the injection both act on the row itself.
        LinearLayout view = (LinearLayout) inflate(context,
                R.layout.listelement_bus_time, this);
        ButterKnife.inject(view);
    }

    public BusTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout view = (LinearLayout) inflate(context,
                R.layout.listelement_bus_time, this);
        ButterKnife.inject(view);
    }

    public BusTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout view = (LinearLayout) inflate(context,
                R.layout.listelement_bus_time, this);
        ButterKnife.inject(view);
    }

    /**
     * Callers must pass a non-null arrival, and its getLine must not be null for the type 5, 6 and
     * 7 branches.
     */
    public void setBusTime(BusTime arrival) {
        busLine.setText(arrival.getLine());

        busDirection.setText(arrival.getDirection());

        busTime.setText(arrival.getTime());
        // Cleared on every call, so only the type 5 branch ends with a background.
        BackgroundHelper.setBackground(busLine, null);

        // Types 2 and below 0 match no case and keep whatever text colour the label already had.
        if (arrival.getType() < 5) {
            switch (arrival.getType()) {
                case 0:
                    busLine.setTextColor(getResources().getColor(R.color.line_indicator_green));
                    break;
                case 1:
                    busLine.setTextColor(getResources().getColor(R.color.line_indicator_red));
                    break;
                case 3:
                    busLine.setTextColor(getResources().getColor(R.color.line_indicator_blue));
                    break;
                case 4:
                    busLine.setTextColor(getResources().getColor(R.color.main_text_color_black));
                    break;
            }
        } else if (arrival.getType() == 7) {
            //cercanias
            try {
                // Strips every "C" and parses the rest, so "C3" gives 3 and picks index 2 of the
                // array. Text that is not a number, or a number outside the array, falls to the
                // black colour below.
                int color = Integer.valueOf(arrival.getLine().replace("C", ""));

                busLine.setTextColor(getResources().getIntArray(R.array.cercanias_colors)[color - 1]);

            } catch (Exception e) {
                try {
                    busLine.setTextColor(getResources().getColor(R.color.black));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Leaves the method early, so the label keeps its unprefixed text.
                    return;
                }
            }

            try {
                // Replaces every "C", so "C3" is shown as "C-3".
                busLine.setText(arrival.getLine().replace("C", "C-"));
                BackgroundHelper.setBackground(busLine, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (arrival.getType() == 6) {
            //ml
            try {
                // "ML2" gives 2 and picks index 1 of the array, and any failure sets black
                // instead.
                int color = Integer.valueOf(arrival.getLine().replace("ML", ""));

                busLine.setTextColor(getResources().getIntArray(R.array.metro_ligero_colors)[color - 1]);

            } catch (Exception e) {
                busLine.setTextColor(getResources().getColor(R.color.black));
            }
            BackgroundHelper.setBackground(busLine, null);
        } else if (arrival.getType() == 5) {
            //metro
            try {
                // The minimum width of 50 is in pixels.
                busLine.setMinWidth(50);
                busLine.setGravity(Gravity.CENTER);
                final GradientDrawable circle = new GradientDrawable();
                try {
                    // The whole line text must parse as a number: "10" picks index 9 of the metro
                    // colours, while a non-number or a value out of range gives a black fill.
                    int color = Integer.valueOf(arrival.getLine());
                    circle.setColor(getResources().getIntArray(R.array.metro_colors)[color - 1]);

                } catch (Exception e) {
                    circle.setColor(getResources().getColor(R.color.black));
                }
                circle.setCornerRadius(getResources().getDimension(R.dimen.line_background_border));
                // The rounded fill carries the line colour, so the text is set to white over it.
                BackgroundHelper.setBackground(busLine, circle);
                busLine.setTextColor(getResources().getColor(R.color.white));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
