/*
 * When a favorite result arrives, stores it in the marker info, re-serializes that info to JSON
 * through the fragment's parser and pushes it into the info window, then refreshes the window so
 * its renderer rebuilds the view from the new data. A non-null favorite also shows a confirmation
 * snackbar and records analytics and a crash-reporter event; a null one only updates the window.
 */
package app.bikes.map

import app.favorites2.Analytics
import map.InfoWindowHolder
import app.reporting.CrashReporter
import ui.SnackbarUtils
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment

class BikeFavoriteCallback(
    val markerInfo: BikesMarkerInfo,
    val infoWindow: InfoWindowHolder,
    val fragment: BikesMapFragment
) : FavoriteCallback {
    override fun onFavorite(favorite: Favorite?) {
        markerInfo.favorite = favorite
        val data = fragment.jsonParser.toJson(markerInfo)
        infoWindow.setData(data)
        infoWindow.refresh()
        if (favorite != null) SnackbarUtils.showSnackbar(
            fragment.gmsBinding?.let { it.gmsBinding.itemDivider },
            fragment.getString(R.string.message_favorite_added)
        )
        if (favorite != null) {
            Analytics.trackFavoriteAdded(favorite)
            // The cast requires StopFavoriteData and throws otherwise; the event joins station id
            // and name with "|", e.g. "Favorite Added: 42|Plaza".
            CrashReporter.logEvent("BikesMap", "Favorite Added: " + markerInfo.station.id + "|" + (favorite.favoriteData as StopFavoriteData).name)
        }
    }
}
