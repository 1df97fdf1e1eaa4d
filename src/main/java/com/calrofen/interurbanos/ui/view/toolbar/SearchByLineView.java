/*
 * Toolbar panel that picks a stop by line, then destination, then stop, from StopDatabase, and
 * reports the chosen stop's code through getCodeText. The constructor inflates into this view,
 * binds fields, opens the database, and runs init, which hides the panel and loads line
 * suggestions. The line listeners call loadDestinations, and a destination selection leads to
 * loadBusStops. Each load replaces and closes the previous cursor.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.database.Cursor;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.database.StopDatabase;
import com.calrofen.interurbanos.ui.adapter.StopAutocompleteAdapter;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;
import com.keyboard.util.KeyboardUtils;

public class SearchByLineView extends LinearLayout {


    @InjectView(R.id.lineEditText)
    ClearableAutocompleteTextView lineEditText;

    @InjectView(R.id.spinnerDestination)
    Spinner spinnerDestination;
    Cursor destinationCursor;

    @InjectView(R.id.spinnerBusStops)
    Spinner spinnerBusStops;
    /**
     * Null until the first loadBusStops, and getCodeText returns "" while it stays null.
     */
    Cursor busStopCursor;

    @InjectView(R.id.buttonSearchByLine)
    Button buttonSearchByLine;
    Cursor lineCursor;

    String selectedLine;

    StopDatabase dataSource;

    public SearchByLineView(Context context) {
        super(context);
        LinearLayout mainLayout = (LinearLayout) inflate(context, R.layout.toolbar_view_search_line, this);
        // inflate returns this because this is the root, so the fields are bound on this view.
        ButterKnife.inject(mainLayout);
        // The singleton must be initialised with a context before getInstance can return it.
        StopDatabase.init(getContext());
        dataSource = StopDatabase.getInstance();
        dataSource.open();
        init();
    }

    public void init() {
        setVisibility(GONE);
        loadLineSuggestions();
        lineEditText.setOnItemClickListener(new LineItemClickListener(this));
        lineEditText.setListener(new LineTextListener(this));
    }

    /**
     * The search button reports to the caller's listener through a wrapper that holds this view.
     */
    public void setOnButtonSearchByCodeClick(OnClickListener listener) {
        buttonSearchByLine.setOnClickListener(new LineSearchButtonListener(this,listener));
    }

    /**
     * The adapter shows the "dest" column. The old cursor is closed only after the spinner has the
     * new adapter. A new selection listener is set on each load.
     */
    final void loadDestinations(String lineSelected) {
        Cursor oldDestinationCursor = destinationCursor;
        dataSource.open();
        destinationCursor = dataSource.getDestinations(lineSelected);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(getContext(), R.layout.spinner_item, destinationCursor, new String[]{"dest"}, new int[]{android.R.id.text1});
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerDestination.setAdapter(adapter);
        if (oldDestinationCursor != null)
            oldDestinationCursor.close();
        spinnerDestination.setOnItemSelectedListener(new SearchByLineDestinationListener(this));
    }

     /**
      * Lists the stops for a line and destination index, showing "nombre". The cursor is kept, so
      * getCodeText can read "parada" at the selected row.
      */
     final void loadBusStops(String line, int dest) {
        Cursor oldBusStopCursor = busStopCursor;
        dataSource.open();
        busStopCursor = dataSource.getStops(line, dest);
        SimpleCursorAdapter adapterBusStops = new SimpleCursorAdapter(getContext(), R.layout.spinner_item, busStopCursor, new String[]{"nombre"}, new int[]{android.R.id.text1});
        adapterBusStops.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerBusStops.setAdapter(adapterBusStops);
        if (oldBusStopCursor != null)
            oldBusStopCursor.close();
    }

    /**
     * Returns an empty string until a stop list is loaded. After that it reads "parada" at the
     * row selected in the stop spinner.
     */
    public String getCodeText() {
        if (busStopCursor == null)
            return "";
        else {
            busStopCursor.moveToPosition(spinnerBusStops.getSelectedItemPosition());
            return busStopCursor.getString(busStopCursor.getColumnIndex("parada"));
        }
    }

    /**
     * Loads all lines ("" filter) for autocomplete, which starts after one character. The database
     * is closed afterwards, but the adapter keeps lineCursor.
     */
    private void loadLineSuggestions() {
        dataSource.open();
        lineCursor = dataSource.getLines("");
        lineEditText.setThreshold(1);
        lineEditText.setAdapter(new StopAutocompleteAdapter(getContext(), lineCursor));
        dataSource.close();
    }

    /**
     * Focuses the line input and shows the soft keyboard. IUToolBar calls this when switching to
     * mode 2.
     */
    public void focusLineInput() {
        lineEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext(), lineEditText);
    }
}
