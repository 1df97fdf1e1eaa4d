/*
 * Holds the origin stop, any intermediate transfer stops and the destination stop as Stop objects.
 */
package com.calrofen.interurbanos.data.model.journey

import com.calrofen.interurbanos.data.model.Stop
import java.util.ArrayList

data class JourneyStops(
    val origin: Stop,
    val transfers: ArrayList<Stop>,
    val destination: Stop
)
