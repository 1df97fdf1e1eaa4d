/*
 * Immutable pair of origin and destination stops, each with its own code, name, integer style and
 * service.
 */
package com.calrofen.interurbanos.data.model

data class LastVisitedRoute(
    val originStopCode: String,
    val originStopName: String,
    val originStopStyle: Int,
    val originStopService: String,
    val destinationStopCode: String,
    val destinationStopName: String,
    val destinationStopStyle: Int,
    val destinationStopService: String
)
