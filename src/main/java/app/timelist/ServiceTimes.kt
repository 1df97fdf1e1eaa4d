package app.timelist

import com.calrofen.interurbanos.data.model.BusTime
import timelist.FavoriteStore

/**
 * One row of real times: the next arrivals of one line (serviceName) of network type towards one
 * destination.
 */
class ServiceTimes(val type: Int, val serviceName: String, val busTimes: List<BusTime>) : FavoriteStore() {
    init {
        name = busTimes[0].destination ?: ""
        times = busTimes
    }
}
