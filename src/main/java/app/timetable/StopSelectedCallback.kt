/*
 * Receives selections from the timetable input screen and reacts according to the action code. A
 * last visited journey is logged and opened at once with its stored stop codes. A chosen stop is
 * logged as origin or destination, and the form moves on to its next input.
 */
package app.timetable

import app.reporting.CrashReporter
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.MainActivity
import journeys.NavigationHelper
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment

// action: 0 handles a last visited journey, 1 the origin stop, anything else the destination stop
class StopSelectedCallback(val fragment: ScheduledJourneysInputFragment, val action: Int) : (Any?) -> Unit {

    override fun invoke(stopOrScheduledJourney: Any?) {
        when (action) {
            0 -> {
                // Throws ClassCastException if action 0 receives anything but a
                // LastVisitedScheduledJourney.
                val scheduledJourney = stopOrScheduledJourney as LastVisitedScheduledJourney
                CrashReporter.logEvent("DynamicTimetableInputFragment", "Last visited scheduled journey selected origin:" + scheduledJourney.originStopCode + " destination: " + scheduledJourney.destinationStopCode)
                // Uses the journey's saved stop codes but the fragment's current route type and
                // schedule time.
                NavigationHelper.navigateToScheduledJourney(
                        (fragment.m() as MainActivity).navController,
                        fragment.routeStyle.type,
                        fragment.scheduleCalendar.timeInMillis,
                        scheduledJourney.originStopCode,
                        scheduledJourney.destinationStopCode)
            }
            // Both stop branches delegate here; onStopSelected switches on action again to tell
            // origin from destination.
            1 -> onStopSelected(stopOrScheduledJourney as Stop)
            else -> onStopSelected(stopOrScheduledJourney as Stop)
        }
    }

    fun onStopSelected(stop: Stop) {
        when (action) {
            1 -> {
                CrashReporter.logEvent("DynamicTimetableInputFragment", "Origin stop selected " + stop.code)
                // With no destination chosen yet, the destination field is opened so entry
                // continues there.
                if (fragment.binding.destinationStopInputView.selectedStop == null) {
                    fragment.binding.destinationStopInputView.showInputField()
                } else {
                    t51.s(fragment.Y(), fragment.binding.originStopInputView.inputEditText)
                }
            }
            else -> {
                CrashReporter.logEvent("DynamicTimetableInputFragment", "Destination stop selected " + stop.code)
                t51.s(fragment.Y(), fragment.binding.destinationStopInputView.inputEditText)
            }
        }
    }
}
