/*
 * Fills the four view fields of a NewsAdapter.NewsViewHolder from one news row view, and clears
 * them on unbind. Each lookup is by resource id under the given root, is required, and is cast to
 * its widget type. The binding keeps the holder until unbind, and a second unbind throws.
 */
package com.calrofen.interurbanos.presentation.newslist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsViewHolder target;

  public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the exception raised when the id is missing or the view
    // has the wrong type.
    target.newsItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.newsItemTitleTextView, "field 'newsItemTitleTextView'", TextView.class);
    target.newsItemDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.newsItemDescriptionTextView, "field 'newsItemDescriptionTextView'", TextView.class);
    target.newsItemDateTextView = Utils.findRequiredViewAsType(source, R.id.newsItemDateTextView, "field 'newsItemDateTextView'", TextView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsImage, "field 'newsImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsItemTitleTextView = null;
    target.newsItemDescriptionTextView = null;
    target.newsItemDateTextView = null;
    target.newsImage = null;
  }
}
