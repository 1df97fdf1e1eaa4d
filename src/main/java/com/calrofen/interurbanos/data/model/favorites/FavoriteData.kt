/*
 * Base class for saved favorites: each subclass passes one of the TYPE_ constants and an optional
 * user-given name, and defines its own key, label and segmentation name.
 */
package com.calrofen.interurbanos.data.model.favorites

abstract class FavoriteData(val type: Int, var name: String? = null) {
    companion object {
        const val TYPE_STOP = 0
        const val TYPE_SERVICE_MAP = 1
        const val TYPE_SCHEDULED_JOURNEY = 2
        const val TYPE_SCHEDULE = 3
        const val TYPE_ROUTE = 4
        const val TYPE_KEY_NAME = "type"
    }

    abstract val key: String

    abstract val segmentationName: String

    abstract val label: String

}
