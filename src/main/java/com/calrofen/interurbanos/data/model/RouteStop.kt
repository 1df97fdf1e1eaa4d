/*
 * Pairs a stop's identifier with its name in one value.
 */
package com.calrofen.interurbanos.data.model

data class RouteStop(
        val stopId: String,
        val stopName: String
)
