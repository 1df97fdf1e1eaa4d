/*
 * Binds the favourites list, the two empty-state texts and the arrow image of an inflated
 * FavouritesFragment layout to its fields, casting each view to the field's type. No listeners are
 * attached here, and reset nulls the four fields.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class FavouritesFragment$$ViewInjector {
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.fragment.FavouritesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favouritesListView, "field 'favouritesListView'");
    target.favouritesListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.textZeroFavorites, "field 'textZeroFavorites'");
    target.textZeroFavorites = (TextView) view;
    view = finder.findRequiredView(source, R.id.textZeroFavorites2, "field 'textZeroFavorites2'");
    target.textZeroFavorites2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageArrow, "field 'imageArrow'");
    target.imageArrow = (ImageView) view;
  }

  /**
   * Clears only the view fields; the adapter and listeners that FavouritesFragment sets on the
   * list view are left on it.
   */
  public static void reset(com.calrofen.interurbanos.ui.fragment.FavouritesFragment target) {
    target.favouritesListView = null;
    target.textZeroFavorites = null;
    target.textZeroFavorites2 = null;
    target.imageArrow = null;
  }
}
