/*
 * Provides a stop picker for metro or suburban rail. setMode loads matching arrays of stop names
 * and values from resources, feeds the names to the autocomplete field and clears its text.
 * getCode then finds selectedStop among the names and turns the value at the same index into a
 * numeric code, so both arrays must have equal length and order.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

public class ToolbarMetro extends LinearLayout {
    @InjectView(R.id.lineEditText)
    ClearableAutocompleteTextView lineEditText;

    /**
     * 0 selects the metro arrays and 1 the suburban ones; any other value leaves the arrays as
     * they were before.
     */
    int mode = 0;

    public ToolbarMetro(Context context) {
        super(context);

        LinearLayout.inflate(context, R.layout.toolbar_view_metro_cercanias, this);
        ButterKnife.inject(this);

        initialize();
    }


    String selectedStop;
    String[] stopNames;
    String[] stopValues;

    public void setMode(int mode) {
        this.mode = mode;

        switch (mode) {
            case 0:
                stopNames = getResources().getStringArray(R.array.metro_stops_names);
                stopValues = getResources().getStringArray(R.array.metro_stops_values);
                break;
            case 1:
                stopNames = getResources().getStringArray(R.array.cercanias_stops_names);
                stopValues = getResources().getStringArray(R.array.cercanias_stops_values);
                break;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,
                stopNames);

        // A threshold of 1 shows suggestions once a single character is typed.
        lineEditText.setThreshold(1);
        lineEditText.setAdapter(adapter);

        lineEditText.setText("");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.setMeasuredDimension(desiredWidth, LayoutParams.MATCH_PARENT);
        super.setLayoutParams(new LinearLayout.LayoutParams(desiredWidth, LayoutParams.MATCH_PARENT));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void initialize() {
        this.setVisibility(View.GONE);
        setupSearch();
    }

    public void setOnbuttonTimeTableClickListener(View.OnClickListener listener) {
        lineEditText.setOnItemClickListener(new MetroItemClickListener(this, listener));
    }

    // Builds the stop code from the stored value; the base depends on the mode
    // and, for metro, on whether the stop lies past index 239.
    public String getCode() {
        for (int i = 0; i < stopNames.length; i++) {
            if (stopNames[i].equals(selectedStop)) {
                switch (mode) {
                    case 0:
                        // With value "12" at index 10, 12 * 337 + 5000000 gives "5004044"; at
                        // index 240 the base is 6000000, giving "6004044". A value that is not a
                        // number makes Integer.valueOf throw NumberFormatException.
                        return i > 239 ? String.valueOf(Integer.valueOf(stopValues[i]) * 337 + 6000000) :
                                String.valueOf(Integer.valueOf(stopValues[i]) * 337 + 5000000);

                    case 1:
                        // With value "12" this gives 12 * 337 + 7000000 = "7004044".
                        return String.valueOf(Integer.valueOf(stopValues[i]) * 337 + 7000000);
                }
            }

        }

        // Reached when selectedStop is null or matches no name, or when mode is neither 0 nor 1.
        return "";
    }

    public String getLineName() {
        return "";
    }

    private void setupSearch() {
    }


}
