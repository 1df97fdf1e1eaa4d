/*
 * Bundles the stops, the list of journeys and a JourneysType value into one result.
 */
package com.calrofen.interurbanos.data.model.journey

import java.util.ArrayList

data class JourneyList(
    val stops: JourneyStops,
    val journeys: ArrayList<Journey>,
    val journeysType: JourneysType
)
