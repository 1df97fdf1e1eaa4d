/*
 * Fills FavoriteViewHolder's three typed views and two plain views from a row layout. unbind nulls
 * all five fields and, like the other bindings, refuses a second call.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
  private FavoriteViewHolder target;

  public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
    this.target = target;

    // If any id is missing from the row layout, the binding throws at construction and the holder
    // is never usable.
    target.favoriteNameTextView = Utils.findRequiredViewAsType(source, R.id.favoriteNameTextView, "field 'favoriteNameTextView'", TextView.class);
    target.favoriteCodeTextView = Utils.findRequiredViewAsType(source, R.id.favoriteCodeTextView, "field 'favoriteCodeTextView'", TextView.class);
    target.serviceIconImageView = Utils.findRequiredViewAsType(source, R.id.serviceIconImageView, "field 'serviceIconImageView'", ImageView.class);
    target.buttonReorder = Utils.findRequiredView(source, R.id.buttonReorder, "field 'buttonReorder'");
    target.buttonDelete = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete'");
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the fields can be cleared after this.target is set to
    // null.
    FavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteNameTextView = null;
    target.favoriteCodeTextView = null;
    target.serviceIconImageView = null;
    target.buttonReorder = null;
    target.buttonDelete = null;
  }
}
