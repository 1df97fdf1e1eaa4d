package app.ui.routes

import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeListItemBinding
import app.route.LineRegistry

/** A last visited route's row: the route's stops and the services at each end. */
class LastVisitedRouteViewHolder(val binding: TimeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val lineRegistry = LineRegistry()
}
