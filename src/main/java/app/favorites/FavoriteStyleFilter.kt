/*
 * Holds an optional DefaultApiClient, set only by the one-argument constructor, and offers a
 * static check that is true only when a favorite's data is a StopFavoriteData whose style equals
 * 8.
 */
package app.favorites

import api.DefaultApiClient
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

class FavoriteStyleFilter {
    var dataSource: DefaultApiClient? = null

    constructor(dataSource: DefaultApiClient?) {
        this.dataSource = dataSource
    }

    constructor()

    companion object {
        @JvmStatic
        fun isStopMobybist(favorite: Favorite): Boolean {
            return if (favorite.favoriteData is StopFavoriteData) {
                val style = (favorite.favoriteData as StopFavoriteData).style
                style == 8
            } else {
                false
            }
        }
    }
}
