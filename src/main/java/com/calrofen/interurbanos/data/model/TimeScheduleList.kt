/*
 * Couples a nullable Stop with a mutable list of TimeSchedule entries.
 */
package com.calrofen.interurbanos.data.model

data class TimeScheduleList(
        val busStop: Stop?,
        val times: MutableList<TimeSchedule>
)
