/*
 * One transfer stop of a Journey, with the stop's details, its arrival and departure times, the
 * route and vehicle, and its Property list.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class Transfer(
    val stopId: String,
    val stopName: String,
    val stopDescription: String,
    val arrivalTime: String,
    val departureTime: String,
    val route: String,
    val vehicleId: String,
    val properties: ArrayList<Property>
)
