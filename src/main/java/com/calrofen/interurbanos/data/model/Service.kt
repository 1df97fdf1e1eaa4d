package com.calrofen.interurbanos.data.model

/**
 * A line of the stops database (ZSERVICE): serviceId is its Z_PK, serviceText its description,
 * scheduleCode names its static timetable images.
 */
data class Service(
    val serviceId: Int,
    val name: String,
    val style: Int,
    val serviceIdf: String,
    val scheduleCode: String,
    val origin: String,
    val destination: String,
    val serviceText: String
) {
    /**
     * Where a tract direction heads: 1 to the destination, 2 back to the origin; any other value
     * gives the whole description.
     */
    fun getDestinationTextByDirection(direction: Int): String = when (direction) {
        1 -> destination
        2 -> origin
        else -> serviceText
    }
}
