/*
 * Connects a ToolbarTimeTablesView to its layout: inject finds the required timetable button, line
 * search field, destination radio group and its two radio buttons in the source and casts each
 * into its field; reset clears all five fields to null.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class ToolbarTimeTablesView$$ViewInjector
{
    public static void inject(Finder finder, com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeTablesView target, Object source)
    {
        target.buttonTimeTable = ((Button) finder.findRequiredView(source, R.id.buttonTimeTable, "field 'buttonTimeTable'"));
        target.lineEditText = ((com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView) finder.findRequiredView(source, R.id.lineEditText, "field 'lineEditText'"));

        target.radioGroupDestination = (RadioGroup) finder.findRequiredView(source, R.id.radioGroupDestination, "field 'radioGroupDestination'");
        // The ids destinationForward and destinationBackward differ from the field names; the
        // quoted field name is the text used if a view is missing.
        target.radioDestinationForward = (RadioButton) finder.findRequiredView(source, R.id.destinationForward, "field 'radioDestinationForward'");
        target.radioDestinationBackward = (RadioButton) finder.findRequiredView(source, R.id.destinationBackward, "field 'radioDestinationBackward'");
    }

    public static void reset(com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeTablesView target)
    {
        target.buttonTimeTable = null;
        target.lineEditText = null;

        target.radioGroupDestination = null;
        target.radioDestinationForward = null;
        target.radioDestinationBackward = null;
    }
}
