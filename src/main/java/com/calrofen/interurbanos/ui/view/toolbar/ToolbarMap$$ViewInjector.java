/*
 * Connects a ToolbarMap to its layout: inject finds the required view with id searchEditText in
 * the source and casts it into the field, and reset sets that field back to null.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class ToolbarMap$$ViewInjector
{
    public static void inject(Finder finder, com.calrofen.interurbanos.ui.view.toolbar.ToolbarMap target, Object source)
    {
        target.searchEditText = ((com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView) finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'"));
    }

    public static void reset(com.calrofen.interurbanos.ui.view.toolbar.ToolbarMap target)
    {
        target.searchEditText = null;
    }
}
