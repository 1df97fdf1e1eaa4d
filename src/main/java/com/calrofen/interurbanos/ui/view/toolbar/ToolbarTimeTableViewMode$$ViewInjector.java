/*
 * Connects a ToolbarTimeTableViewMode to its layout: inject finds the required view with id
 * busLineName in the source and casts it to a TextView field, and reset clears that field to null.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class ToolbarTimeTableViewMode$$ViewInjector
{
    public static void inject(Finder finder, com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeTableViewMode target, Object source)
    {
        target.busLineName = ((TextView) finder.findRequiredView(source, R.id.busLineName, "field 'busLineName'"));
    }

    public static void reset(com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeTableViewMode target)
    {
        target.busLineName = null;
    }
}
