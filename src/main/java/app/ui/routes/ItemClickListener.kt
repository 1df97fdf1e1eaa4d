package app.ui.routes

import android.view.View
import app.route.ui.ScheduledJourneyAdapter
import com.calrofen.interurbanos.data.model.Stop
import mh.BaseRecyclerAdapter as ItemHost
import lanlaro.LanlaRoAdapter

/**
 * type picks the cast of owner: 0 is LastVisitedRouteAdapter, 1 is LanlaRoAdapter,
 * anything else ScheduledJourneyAdapter. A type that does not match owner throws
 * ClassCastException.
 */
class ItemClickListener(val owner: ItemHost, val position: Int, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            (0) -> {
                val adapter = owner as LastVisitedRouteAdapter
                adapter.onItemClickListener?.invoke(adapter.routes[position])
            }

            (1) -> {
                val adapter = owner as LanlaRoAdapter
                adapter.clickListener?.invoke(adapter.items[position] as Stop)
            }

            else -> {
                val adapter = owner as ScheduledJourneyAdapter
                adapter.listener?.invoke(adapter.journeys[position])
            }
        }
    }

}
