/*
 * Applies the outcome of favorite add and delete flows to a TimeListMenu. It stores the favorite
 * on the menu, refreshes the favorite state, shows a styled snackbar when the menu has a view,
 * re-enables both menu items, and records analytics and crash-report events.
 */
package app.favorites2

import analytics.Screen
import com.google.android.material.snackbar.Snackbar
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import favorites.FavoriteAddListener
import favorites.FavoriteAddListener2
import favorites.FavoriteDeleteListener
import app.reporting.CrashReporter

class FavoriteMenuListener(val menu: TimeListMenu) : FavoriteDeleteListener, FavoriteAddListener,
    FavoriteAddListener2 {
  /**
   * This is a plain state change. A null favorite marks the menu as not favorited, and no
   * snackbar, logging or menu-item change follows.
   */
  override fun onFavoriteSet(favorite: Favorite?) {
    menu.favorite = favorite
    menu.updateFavoriteState(favorite != null)
  }

  override fun onFavoriteDeleted() {
    CrashReporter.logEvent("TimeListMenu", "Delete favorite Confirmed")
    menu.updateFavoriteState(false)
    menu.view?.let { view ->
      val snackbar = Snackbar.make(view, view.resources.getText(R.string.message_favorite_removed),
          Snackbar.LENGTH_SHORT)
      snackbar.view.setBackgroundResource(R.drawable.bg_snackbar)
      snackbar.show()
    }

    // Both menu.favorite and menu.stop must be non-null here or the !! throws. The favorite is
    // read for analytics before it is cleared below.
    Analytics.trackFavoriteDeleted(menu.favorite!!, Screen.time_list)
    CrashReporter.logEvent("TimeListMenu", "Favorite deleted: ${menu.stop!!.code}")
    menu.favorite = null
    menu.firstMenuItem?.isEnabled = true
    menu.secondMenuItem?.isEnabled = true
  }


  override fun onFavoriteAdded(favorite: Favorite?) {
    menu.favorite = favorite
    menu.updateFavoriteState(favorite != null)
    if (favorite != null) menu.view?.let { view ->
      val snackbar = Snackbar.make(view, view.resources.getText(R.string.message_favorite_added),
          Snackbar.LENGTH_SHORT)
      snackbar.view.setBackgroundResource(R.drawable.bg_snackbar)
      snackbar.show()
    }

    menu.firstMenuItem?.isEnabled = true
    menu.secondMenuItem?.isEnabled = true
    // Logging runs only for a non-null favorite. It needs menu.stop to be set and favoriteData to
    // be a StopFavoriteData, or the cast throws.
    favorite?.let { newFavorite ->
      Analytics.trackFavoriteAdded(newFavorite)
      CrashReporter.logEvent("TimeListMenu",
          "Favorite Added: ${menu.stop!!.code}|${(newFavorite.favoriteData as StopFavoriteData).name}")
    }
  }
}
