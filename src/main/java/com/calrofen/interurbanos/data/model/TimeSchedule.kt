/*
 * Records one trip's arrival and departure Dates at a given stop sequence, with route and
 * destination.
 */
package com.calrofen.interurbanos.data.model

import java.util.Date

data class TimeSchedule(
        val routeId: String,
        val routeShortName: String,
        val type: Int,
        val tripId: String,
        val stopSequence: Int,
        val arrivalTime: Date,
        val departureTime: Date,
        val destination: String
)
