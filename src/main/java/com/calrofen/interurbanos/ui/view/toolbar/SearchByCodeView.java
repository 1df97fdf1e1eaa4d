/*
 * Toolbar panel for finding a stop code in one of two ways: typing the code, or picking a line,
 * then a destination, then a stop from StopDatabase. The current MODE decides which of the two
 * getCodeText reads. The constructor inflates the layout into this view, binds fields, opens the
 * database, and calls init. init hides the panel, loads line suggestions and wires the listeners.
 * The listener classes then drive loadDestinations and loadBusStops. Each load swaps the spinner
 * adapter before closing the cursor it replaces.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.database.StopDatabase;
import com.calrofen.interurbanos.datasource.model.Stop;
import com.calrofen.interurbanos.ui.adapter.StopAutocompleteAdapter;
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView;
import com.keyboard.util.KeyboardUtils;

public class SearchByCodeView extends LinearLayout {

    enum MODE {
        CODE,
        LINE
    }

    /**
     * Starts in CODE, so getCodeText returns the typed code until the mode changes.
     */
    MODE mode = MODE.CODE;

    @InjectView(R.id.buttonSearchByCode)
    Button buttonSearchByCode;
    @InjectView(R.id.buttonChangeSearch)
    Button buttonChangeSearch;
    @InjectView(R.id.buttonSearchByLine)
    Button buttonSearchByLine;
    @InjectView(R.id.codeEditText)
    EditText codeEditText;
    @InjectView(R.id.spinnerDestination)
    Spinner spinnerDestination;
    /**
     * Kept open while the destination spinner's adapter uses it. It is closed only when
     * loadDestinations replaces it.
     */
    Cursor destinationCursor;
    @InjectView(R.id.spinnerBusStops)
    Spinner spinnerBusStops;
    Cursor busStopCursor;

    @InjectView(R.id.layoutSearchByLine)
    View layoutSearchByLine;
    @InjectView(R.id.layoutSearchByCode)
    View layoutSearchByCode;
    @InjectView(R.id.lineEditText)
    ClearableAutocompleteTextView lineEditText;
    Cursor lineCursor;
    String selectedLine;

    StopDatabase dataSource;

    /**
     * Null until IUToolBar.setMode sets it: INTERURBANO for mode 1, EMT for mode 9.
     */
    Stop.SERVICE_TYPE transportMode;

    public SearchByCodeView(Context context) {
        super(context);
        LinearLayout mainLayout = (LinearLayout) inflate(context, R.layout.toolbar_view_search_code, this);
        // inflate with this as root returns this, so the single-argument inject binds fields on
        // this view.
        ButterKnife.inject(mainLayout);
        // The singleton is initialised with the context before getInstance, and opened before
        // init. loadLineSuggestions opens it again and closes it when done.
        StopDatabase.init(getContext());
        dataSource = StopDatabase.getInstance();
        dataSource.open();
        init();
    }


    /**
     * Keeps the height that the children measured but takes the full width offered by the parent,
     * even when the content is narrower.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),getMeasuredHeight());
    }

    /**
     * In line mode this is an empty string until loadBusStops has run. After that it reads the
     * "parada" column at the row selected in the stop spinner.
     */
    public String getCodeText() {
        // In code mode the raw typed text is returned, possibly empty and not trimmed.
        if (mode == MODE.CODE)
            return codeEditText.getText().toString();
        else if (busStopCursor == null)
            return "";
        else {
            busStopCursor.moveToPosition(spinnerBusStops.getSelectedItemPosition());
            return busStopCursor.getString(busStopCursor.getColumnIndex("parada"));
        }
    }

    /**
     * Both search buttons report to the same caller listener, each through its own wrapper holding
     * this view. One callback therefore serves both code and line searches.
     */
    public void setOnButtonSearchByCodeClick(OnClickListener listener) {
        buttonSearchByCode.setOnClickListener( new CodeButtonClickListener(this,listener));
        buttonSearchByLine.setOnClickListener( new LineButtonClickListener(this,listener));

    }

    public void init() {
        setVisibility(GONE);
        loadLineSuggestions();
        lineEditText.setOnItemClickListener(new CodeLineItemClickListener(this));
        lineEditText.setListener(new CodeLineTextListener(this));
        buttonChangeSearch.setOnClickListener(new ChangeSearchClickListener(this));
    }

    public void focusCodeInput() {
        codeEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext(), codeEditText);
    }

    /**
     * getLines("") fetches every line for autocomplete, which starts after one typed character.
     * The database is closed, but lineCursor stays with the adapter.
     */
    private void loadLineSuggestions() {
        dataSource.open();
        lineCursor = dataSource.getLines("");
        lineEditText.setThreshold(1);
        lineEditText.setAdapter(new StopAutocompleteAdapter(getContext(), lineCursor));
        dataSource.close();
    }

    /**
     * The new adapter is set before the old cursor is closed, so the spinner is never bound to a
     * closed cursor. The selection listener is replaced on each load with one holding the new
     * adapter.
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
        spinnerDestination.setOnItemSelectedListener(new SearchByCodeDestinationListener(this,adapter));
    }

     /**
      * Shows each stop's "nombre" column. getCodeText later reads the "parada" column from the
      * same cursor. The old cursor is closed after the swap, as in loadDestinations.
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

    public void hideChangeSearchButton() {
        buttonChangeSearch.setVisibility(GONE);
    }


    public void showChangeSearchButton() {
        buttonChangeSearch.setVisibility(VISIBLE);
    }

    public void setTransportMode(Stop.SERVICE_TYPE transportMode) {
        this.transportMode = transportMode;
    }

    public Stop.SERVICE_TYPE getTransportMode() {
        return transportMode;
    }
}
