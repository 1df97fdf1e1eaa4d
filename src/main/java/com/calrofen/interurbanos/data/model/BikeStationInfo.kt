package com.calrofen.interurbanos.data.model

/**
 * The "properties" of a bike station: its number, position, bikes docked and free docks.
 */
data class BikeStationInfo(
    val number: String,
    val latitude: Double,
    val longitude: Double,
    val dockBikes: Int,
    val freeBases: Int
)
