/*
 * Routes sit in an Array, so data-class equality compares its reference, not elements.
 */
package com.calrofen.interurbanos.data.model

data class RouteList(
        val routes: Array<Route>
)
