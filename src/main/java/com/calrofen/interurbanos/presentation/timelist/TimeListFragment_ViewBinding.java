/*
 * Wires a TimeListFragment's refresh layout, time list and banner message from its root view and
 * clears them again on unbind. Each lookup also checks the view's class, so a layout whose id
 * points to another widget type fails at bind time. After unbind the fragment's three fields are
 * null, so fragment code reading them afterwards would hit a NullPointerException.
 */
package com.calrofen.interurbanos.presentation.timelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.view.BannerMessageView;

public class TimeListFragment_ViewBinding implements Unbinder {
  private TimeListFragment target;

  public TimeListFragment_ViewBinding(TimeListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.timeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeListRecyclerView, "field 'timeListRecyclerView'", RecyclerView.class);
    // The banner is looked up as the custom BannerMessageView type, so the layout must declare
    // that class under this id.
    target.bannerMessage = Utils.findRequiredViewAsType(source, R.id.bannerMessage, "field 'bannerMessage'", BannerMessageView.class);
  }

  @Override
  public void unbind() {
    TimeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above trip on any later call.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.timeListRecyclerView = null;
    target.bannerMessage = null;
  }
}
