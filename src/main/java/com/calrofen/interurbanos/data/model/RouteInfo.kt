/*
 * Holds a route's descriptive attributes, each kept as a String, including type, URL and colors.
 */
package com.calrofen.interurbanos.data.model

data class RouteInfo(
        val routeId: String,
        val agencyId: String,
        val routeShortName: String,
        val routeLongName: String,
        val routeType: String,
        val routeUrl: String,
        val routeColor: String,
        val routeTextColor: String
)
