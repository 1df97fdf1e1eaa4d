/*
 * Provides a line picker for timetables: a line search field offers suggestions from the stop
 * database, two radio buttons choose the direction, and a button hands the choice to a caller's
 * listener through a wrapper given this view. getLineCode joins lineCode with a direction suffix,
 * and getLineName returns the typed text.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.util.KeyboardUtils;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.database.StopDatabase;
import com.calrofen.interurbanos.ui.adapter.LineSuggestionAdapter;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;

public class ToolbarTimeTablesView extends LinearLayout {

    @InjectView(R.id.buttonTimeTable)
    Button buttonTimeTable;

    @InjectView(R.id.lineEditText)
    ClearableAutocompleteTextView lineEditText;

    @InjectView(R.id.radioGroupDestination)
    RadioGroup radioGroupDestination;

    @InjectView(R.id.destinationForward)
    RadioButton radioDestinationForward;

    @InjectView(R.id.destinationBackward)
    RadioButton radioDestinationBackward;

    StopDatabase database;

    String lineNumber;

    String lineCode;

    public ToolbarTimeTablesView(Context context) {
        super(context);

        LinearLayout.inflate(context, R.layout.toolbar_view_time_tables, this);
        ButterKnife.inject(this);

        // The database must be set before initialize, because setupAdapter opens it to read the
        // lines.
        database = StopDatabase.getInstance();

        initialize();
    }

    public void initialize() {
        setVisibility(View.GONE);
        setupAdapter();
        lineEditText.setListener(new TimeTablesTextListener(this));
        lineEditText.setOnItemClickListener(new TimeTablesItemClickListener(this));
    }

    public void setOnbuttonTimeTableClickListener(View.OnClickListener listener) {
        buttonTimeTable.setOnClickListener(new TimeTablesButtonClickListener(this, listener));
    }


    // "H1" selects the forward direction, "H2" the backward one.
    public String getLineCode() {
        if (radioDestinationForward.isChecked()) {
            // With lineCode "123" and forward checked this returns "123H1", otherwise "123H2"; a
            // null lineCode becomes "nullH1" by string concatenation.
            return lineCode + "H1";
        } else {
            return lineCode + "H2";
        }
    }

    public String getLineName() {
        return lineEditText.getText().toString();
    }

    private void setupAdapter() {

        database.open();
        // The cursor is fetched with an empty filter string and handed to the suggestion adapter,
        // which then serves suggestions from the first typed character.
        Cursor cursor = database.getLinesCursor("");

        lineEditText.setThreshold(1);
        lineEditText.setAdapter(new LineSuggestionAdapter(getContext(), cursor));

        database.close();
    }


    /**
     * Gives the line field focus before showing the keyboard for it.
     */
    public void focusSearch() {
        lineEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext(), lineEditText);
    }

}
