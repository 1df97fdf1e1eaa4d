package app.favorites.ui2

import com.calrofen.interurbanos.data.model.BikeStation
import com.calrofen.interurbanos.data.model.favorites.Favorite

/**
 * One row of the favourites list. For a bike-station favourite, bikeStation holds its last dock
 * counts, and removed (isLoading to the row binder) marks a station whose counts could not be
 * fetched.
 */
class FavoriteListItem(@JvmField val favorite: Favorite) {
    @JvmField
    var removed = false

    @JvmField
    var bikeStation: BikeStation? = null

    var isLoading: Boolean
        get() = removed
        set(value) {
            removed = value
        }
}
