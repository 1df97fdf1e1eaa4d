/*
 * Handles clicks on the timetable input form, with the behaviour chosen by the action code fixed
 * at construction. Action 0 checks both selected stops and navigates to the scheduled journey for
 * the fragment's current schedule time. Actions 1 and 2 open date and time pickers seeded from the
 * fragment's scheduleCalendar, with the fragment registered as the picker listener so chosen
 * values return to it. Any other code swaps the two stops.
 */
package app.timetable

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.View
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.MainActivity
import journeys.NavigationHelper
import com.calrofen.interurbanos.presentation.timetable.dynamic.input.ScheduledJourneysInputFragment
import fragment.listeners.DialogClickListener
import java.util.Calendar

// action: 0 opens the timetable, 1 picks the date, 2 picks the time, anything else swaps the stops
class InputClickListener(val fragment: ScheduledJourneysInputFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // If either stop is unset, navigation is blocked with an alert; the not-null
                // assertions below rely on this check.
                if (fragment.binding.originStopInputView.selectedStop == null || fragment.binding.destinationStopInputView.selectedStop == null) {
                    fragment.showAlertIfAttached(R.string.route_stop_missing, null)
                } else if (fragment.binding.originStopInputView.selectedStop!!.code == fragment.binding.destinationStopInputView.selectedStop!!.code) {
                    // Matching stop codes mean origin and destination are the same stop, so no
                    // route is requested.
                    fragment.showAlertIfAttached(R.string.route_same_origin_destination, null)
                } else {
                    // Only reached with two distinct stops; the schedule time is passed as epoch
                    // milliseconds.
                    NavigationHelper.navigateToScheduledJourney(
                            (fragment.m() as MainActivity).navController,
                            fragment.routeStyle.type,
                            fragment.scheduleCalendar.timeInMillis,
                            fragment.binding.originStopInputView.selectedStop!!.code,
                            fragment.binding.destinationStopInputView.selectedStop!!.code)
                }
            }
            1 -> {
                val calendar = fragment.scheduleCalendar
                val pickerDialog = DatePickerDialog(
                        fragment.Y(),
                        R.style.DateTimePickerDialog,
                        fragment,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH])
                // The earliest selectable moment is one second before now, which keeps past days
                // out of reach.
                pickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
                val maxDate = Calendar.getInstance()
                // The upper bound is one calendar month ahead, e.g. 10 May allows dates up to 10
                // June.
                maxDate.add(Calendar.MONTH, 1)
                pickerDialog.datePicker.maxDate = maxDate.timeInMillis
                pickerDialog.show()
            }
            2 -> {
                val calendar = fragment.scheduleCalendar
                // Clock style follows the device's 12/24-hour setting.
                val is24Hour = DateFormat.is24HourFormat(fragment.o())
                val pickerDialog = TimePickerDialog(
                        fragment.o(),
                        R.style.DateTimePickerDialog,
                        fragment,
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE],
                        is24Hour
                )
                // Adds a neutral button labelled label_24_h whose clicks go to DialogClickListener
                // with code 4 and the fragment.
                pickerDialog.setButton(
                        DialogInterface.BUTTON_NEUTRAL,
                        fragment.Y().getString(R.string.label_24_h),
                        DialogClickListener(4, fragment)
                )
                pickerDialog.show()
            }
            else -> {
                // Both stops are read before either is changed, so the second setStop still
                // receives the original origin.
                val originStop = fragment.binding.originStopInputView.selectedStop
                val destinationStop = fragment.binding.destinationStopInputView.selectedStop
                // Swapping needs both stops; with either unset the click does nothing.
                if (fragment.binding.originStopInputView.selectedStop != null && fragment.binding.destinationStopInputView.selectedStop != null) {
                    fragment.binding.originStopInputView.setStop(destinationStop!!)
                    fragment.binding.destinationStopInputView.setStop(originStop!!)
                }
            }
        }
    }
}
