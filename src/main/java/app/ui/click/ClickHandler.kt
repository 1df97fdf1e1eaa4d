package app.ui.click

import android.view.View
import com.calrofen.interurbanos.presentation.timetable.dynamic.ScheduledJourneysFragment

/**
 * The scheduled journeys screen's clicks: action 0, its stops card, goes back to the input; any
 * other action swaps origin and destination and loads the journeys again.
 */
class ClickHandler(val fragment: ScheduledJourneysFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressed()
            else -> {
                val origin = fragment.originStop
                fragment.originStop = fragment.destinationStop
                fragment.destinationStop = origin
                fragment.updateStopNames()
                fragment.loadJourneys()
            }
        }
    }
}
