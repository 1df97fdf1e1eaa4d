/*
 * Shows one scheduled departure in a reused list row: the line's short name in its network's base
 * colour, the destination, and the departure time of day.
 */
package app.timelist

import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeListItemBinding
import app.route.TransitNetwork
import com.calrofen.interurbanos.data.model.TimeSchedule
import java.text.SimpleDateFormat
import java.util.Locale

/** Holds one scheduled departure: line, destination and time of day. */
class ScheduleViewHolder(val binding: TimeListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(schedule: TimeSchedule, style: TransitNetwork) {
        binding.serviceTextView.text = schedule.routeShortName
        binding.serviceTextView.setTextColor(itemView.resources.getColor(style.getBaseColor(), null))
        binding.destinationTextView.text = schedule.destination
        // The time is formatted as a 24-hour clock in the device locale, so a 2:05 PM departure
        // reads "14:05".
        binding.timeTextView.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(schedule.departureTime)
    }
}
