/*
 * Handles a tap on a favorite row or its delete button, and acts only through the adapter's
 * actionCallback; with no callback a tap does nothing. Type 0 asks for delete confirmation. Any
 * other type either refreshes a bike station in place or opens the favorite through the callback's
 * fragment. The refresh clears the cached station on the matching list models, asks the fragment
 * to fetch just that favorite, and sends an analytics event.
 */
package app.favorites.ui2

import android.view.View
import analytics.AnalyticsLogger
import analytics.Screen
import app.analytics.events.AnalyticsEvent
import app.favorites.FavoriteStyleFilter
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

/**
 * FavoritesAdapter builds a new instance on each bind, with type 0 for the delete button and 1 for
 * a row tap. Any value other than 0 behaves like 1, and model is the item that was bound at that
 * time.
 */
class FavoriteClickListener(
    private val adapter: TimeListMenu,
    private val model: FavoriteListItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // This local shadows the adapter property and holds the callback, which may be
                // null.
                val adapter = adapter.actionCallback
                if (adapter != null) {
                    adapter.showDeleteConfirmation(model.favorite)
                }
            }
            else -> {
                val adapter = adapter.actionCallback
                if (adapter != null) {
                    val favorite = model.favorite
                    val fragment = adapter.fragment
                    val favoriteList = Screen.favorite_list
                    if (favorite.favoriteData is StopFavoriteData) {
                        val data = favorite.favoriteData as StopFavoriteData
                        // Bike favorites open no screen: a tap refreshes just this station.
                        if (FavoriteStyleFilter.isStopMobybist(favorite)) {
                            val list = ArrayList<Favorite>()
                            list.add(favorite)
                            // Reset the row so it shows the progress indicator while refreshing
                            val favoritesAdapter = fragment.favoritesAdapter
                            if (favoritesAdapter != null) {
                                // Every model whose id matches is reset, and notifyDataSetChanged
                                // runs once per match, so unique ids mean one redraw.
                                for (item in favoritesAdapter.favoriteModelsList) {
                                    if (item.favorite.id == favorite.id) {
                                        item.bikeStation = null
                                        item.isLoading = false
                                        favoritesAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                            // A one-element list restricts the fetch to this station.
                            fragment.fetchFavoritesInfo(list)
                            // Sends the stop code with the fixed value 4.
                            AnalyticsLogger.send(AnalyticsEvent(data.code, 4))
                        } else {
                            fragment.openFavorite(favoriteList, data)
                        }
                    } else {
                        // Any non-stop favorite data opens directly, without the bike check.
                        fragment.openFavorite(favoriteList, favorite.favoriteData)
                    }
                }
            }
        }
    }
}
