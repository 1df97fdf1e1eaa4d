/*
 * Connects a ToolbarMetro to its layout: inject finds the required view with id lineEditText in
 * the source and casts it into the field, and reset clears that field to null.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class ToolbarMetro$$ViewInjector
{
    public static void inject(Finder finder, com.calrofen.interurbanos.ui.view.toolbar.ToolbarMetro target, Object source)
    {
        target.lineEditText = ((com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView) finder.findRequiredView(source, R.id.lineEditText, "field 'lineEditText'"));
    }

    public static void reset(com.calrofen.interurbanos.ui.view.toolbar.ToolbarMetro target)
    {
        target.lineEditText = null;
    }
}
