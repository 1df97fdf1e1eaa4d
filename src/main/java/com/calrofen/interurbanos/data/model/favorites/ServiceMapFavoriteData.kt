/*
 * Service-map favorite whose key joins serviceId and url with '|', so 5 and "m" give "5|m"; its
 * label falls back to title when name is null.
 */
package com.calrofen.interurbanos.data.model.favorites

class ServiceMapFavoriteData(val serviceId: Int, val title: String, val url: String, val iconUrl: String, name: String? = null):
    FavoriteData(FavoriteData.TYPE_SERVICE_MAP, name) {

    override val key: String
        get() = "$serviceId|$url"

    override val label: String
        get() = name ?: title

    override val segmentationName: String
        get() = "service_map"
}
