/*
 * Shows a line name in a toolbar built from the toolbar_view_time_table_view layout and hidden
 * once constructed; setLineName writes the given text into the injected label.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;

public class ToolbarTimeTableViewMode extends LinearLayout {

    @InjectView(R.id.busLineName)
    TextView busLineName;

    public ToolbarTimeTableViewMode(Context context) {
        super(context);

        LinearLayout.inflate(context, R.layout.toolbar_view_time_table_view, this);
        // Injection follows inflation so busLineName can be found among the inflated children.
        ButterKnife.inject(this);

        initialize();
    }

    public void setLineName(String lineName) {
        busLineName.setText(lineName);

    }

    public void initialize() {
        this.setVisibility(View.GONE);
    }
}
