/*
 * Fills ServiceListFragment's single RecyclerView field from the layout by resource id, and clears
 * it on unbind. The view must exist and be a RecyclerView, and unbind can be called only once.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
  private ServiceListFragment target;

  public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
    this.target = target;

    target.itemListRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemListRecyclerView, "field 'itemListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListRecyclerView = null;
  }
}
