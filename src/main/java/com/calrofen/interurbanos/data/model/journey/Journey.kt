/*
 * One journey option, with its route, vehicle, times and duration stored as strings, plus the
 * transfers made along the way.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class Journey(
    val route: String,
    val originName: String,
    val destinationName: String,
    val vehicleId: String,
    val startingTime: String,
    val arrivalTime: String,
    val duration: String,
    val accesible: String,
    val type: Int,
    val transfers: ArrayList<Transfer>
)
