/*
 * Binds the swipe-refresh container, list, loading bar and no-buses text of an inflated
 * TimeListFragment layout to its fields, casting each view to the field's type. No listener is
 * attached here; TimeListFragment registers itself for refresh after injection, and reset nulls
 * the four fields.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class TimeListFragment$$ViewInjector {
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.fragment.TimeListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeListSwipeRefresh, "field 'timeListSwipeRefresh'");
    target.timeListSwipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.timeListView, "field 'timeListView'");
    target.timeListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressBarLoadingTimes, "field 'progressBarLoadingTimes'");
    target.progressBarLoadingTimes = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.textViewNoBuses, "field 'textViewNoBuses'");
    target.textViewNoBuses = (TextView) view;
  }

  /**
   * Clears only the fields; the refresh listener set on the swipe layout stays attached to it.
   */
  public static void reset(com.calrofen.interurbanos.ui.fragment.TimeListFragment target) {
    target.timeListSwipeRefresh = null;
    target.timeListView = null;
    target.progressBarLoadingTimes = null;
    target.textViewNoBuses = null;
  }
}
