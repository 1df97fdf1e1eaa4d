/*
 * Holds one route's endpoints, direction, info record and stop list together.
 */
package com.calrofen.interurbanos.data.model

import java.util.ArrayList

data class Route(
        val origin: String,
        val destination: String,
        val direction: String,
        val routeInfo: RouteInfo,
        val stops: ArrayList<RouteStop>
)
