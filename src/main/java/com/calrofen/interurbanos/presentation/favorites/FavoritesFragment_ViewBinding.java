/*
 * Fills FavoritesFragment's list, empty-state and banner view fields from the inflated layout, and
 * nulls them again in unbind.
 */
package com.calrofen.interurbanos.presentation.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // Only the list view is checked against a type; the other two are taken as plain Views.
    target.favouritesRecyclerView = Utils.findRequiredViewAsType(source, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'", RecyclerView.class);
    target.emptyFavoritesView = Utils.findRequiredView(source, R.id.emptyFavoritesView, "field 'emptyFavoritesView'");
    target.bannerMenu = Utils.findRequiredView(source, R.id.bannerMenu, "field 'bannerMenu'");
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // Guards against unbinding twice; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouritesRecyclerView = null;
    target.emptyFavoritesView = null;
    target.bannerMenu = null;
  }
}
