/*
 * Connects a NewsListFragment's view fields to the views of its inflated layout, and disconnects
 * them later. The constructor finds each field by resource id under the given root view and fails
 * if one is absent. unbind nulls the fields and may run only once per binding.
 */
package com.calrofen.interurbanos.presentation.newslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'newsRecyclerView'", RecyclerView.class);
    target.failureView = Utils.findRequiredView(source, R.id.failureView, "field 'failureView'");
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsRecyclerView = null;
    target.failureView = null;
  }
}
