/*
 * Connects a ToolbarTimeListView to its layout: inject finds the required views with ids
 * busStopName and busStopCode in the source and casts them to TextView fields, and reset sets both
 * fields back to null.
 */
package com.calrofen.interurbanos.ui.view.toolbar;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class ToolbarTimeListView$$ViewInjector
{
    public static void inject(Finder finder, com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeListView target, Object source)
    {
        target.busStopName = ((TextView) finder.findRequiredView(source, R.id.busStopName, "field 'busStopName'"));
        target.busStopCode = ((TextView) finder.findRequiredView(source, R.id.busStopCode, "field 'busStopCode'"));
    }

    public static void reset(com.calrofen.interurbanos.ui.view.toolbar.ToolbarTimeListView target)
    {
        target.busStopName = null;
        target.busStopCode = null;
    }
}
