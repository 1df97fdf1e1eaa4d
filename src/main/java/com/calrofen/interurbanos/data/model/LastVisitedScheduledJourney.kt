/*
 * Origin and destination stops, each with code, name and service, sharing one integer style value.
 */
package com.calrofen.interurbanos.data.model

data class LastVisitedScheduledJourney(
    val originStopCode: String,
    val originStopName: String,
    val originStopService: String,
    val destinationStopCode: String,
    val destinationStopName: String,
    val destinationStopService: String,
    val style: Int
)
