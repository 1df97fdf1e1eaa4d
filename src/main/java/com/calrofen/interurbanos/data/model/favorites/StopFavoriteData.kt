/*
 * Stop favorite keyed as code|style, so code "123" with style 1 gives "123|1"; its label needs
 * name to be set, and reading it throws if name is null.
 */
package com.calrofen.interurbanos.data.model.favorites

class StopFavoriteData(val style: Int, val code: String, val displayCode: String? = null, name: String? = null) :
    FavoriteData(TYPE_STOP, name) {

    override val key: String
        get() = "$code|$style"

    override val label: String
        get() = name!!

    override val segmentationName: String
        get() = "stop"
}
