/*
 * RecyclerView adapter that lists last visited routes, or a single placeholder row when the list
 * is empty. View type 0 marks route rows and type 1 the placeholder, and both type and count
 * depend only on whether routes is empty, not on the position. Route rows are inflated into a
 * TimeListItemBinding and bound with text, line colours and drawable backgrounds. A click is
 * handled by ItemClickListener with type 0, which casts the owner back to this adapter and passes
 * routes[position] to onItemClickListener.
 */
package app.ui.routes

import mh.BaseRecyclerAdapter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeListItemBinding
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.LastVisitedRoute
import app.transfer.TransferViewHolder
import app.route.LineRegistry

internal class LastVisitedRouteAdapter(val routes: ArrayList<LastVisitedRoute>) : BaseRecyclerAdapter(true) {
    private val lineRegistry = LineRegistry()

    /**
     * Null means clicks on rows do nothing.
     */
    var onItemClickListener: ((LastVisitedRoute) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (!routes.isNullOrEmpty()) 0 else 1
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so that the placeholder row is shown.
        return if (!routes.isNullOrEmpty()) routes.size else 1
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        if (!routes.isNullOrEmpty()) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_route,
                    parent,
                    false)
            // bind the item's views, reporting the first one that is missing
            var missingViewId = R.id.destinationServiceTextView
            val destinationServiceTextView = ViewBindings.findChildViewById(itemView, R.id.destinationServiceTextView) as TextView?
            if (destinationServiceTextView != null) {
                missingViewId = R.id.itemDivider
                val itemDivider = ViewBindings.findChildViewById<View>(itemView, R.id.itemDivider)
                if (itemDivider != null) {
                    missingViewId = R.id.originServiceTextView
                    val originServiceTextView = ViewBindings.findChildViewById(itemView, R.id.originServiceTextView) as TextView?
                    if (originServiceTextView != null) {
                        missingViewId = R.id.routeTextView
                        val routeTextView = ViewBindings.findChildViewById(itemView, R.id.routeTextView) as TextView?
                        if (routeTextView != null) {
                            // The layout root must be a RelativeLayout, otherwise this cast throws
                            // ClassCastException.
                            val timeListItemBinding = TimeListItemBinding(itemView as RelativeLayout,
                                    destinationServiceTextView,
                                    itemDivider,
                                    originServiceTextView,
                                    routeTextView,
                                    0)
                            return LastVisitedRouteViewHolder(timeListItemBinding)
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // Placeholder row for the empty list, held by TransferViewHolder.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_route_empty,
                    parent,
                    false)
            return TransferViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(itemViewHolder, position)
        // Placeholder rows get no binding beyond the base class call.
        if (getItemViewType(position) == 0) {
            itemViewHolder as LastVisitedRouteViewHolder
            val route = routes[position]
            itemViewHolder.binding.apply {
                // The label is formatted from the resource string with origin and destination stop
                // names as its two arguments.
                timeTextView.text = root.resources.getString(R.string.route_item_last_visited_label,
                        route.originStopName,
                        route.destinationStopName)

                serviceTextView.apply {
                    text = route.originStopService
                    // Each stop's style selects the line, and that line maps the service to text,
                    // stroke and fill colours.
                    val originLine = itemViewHolder.lineRegistry.getLine(route.originStopStyle)
                    setTextColor(root.resources.getColor(originLine.getServiceTextColor(route.originStopService), null))
                    background = (root.resources.getDrawable(R.drawable.bg_service_item_new,
                            null) as GradientDrawable).apply {
                        // Drawables loaded from the same resource share state, so mutate() keeps
                        // this row's stroke and fill from changing other rows.
                        mutate()
                        // Stroke is 2 pixels wide in the line's label colour; the fill uses the
                        // line colour.
                        setStroke(2,
                                root.resources.getColor(originLine.getLineLabelColor(route.originStopService),
                                        null))
                        setColor(root.resources.getColor(originLine.getLineColor(route.originStopService),
                                null))
                    }
                }

                destinationTextView.apply {
                    text = route.destinationStopService
                    // Same styling as the origin side, but driven by the destination stop's style
                    // and service.
                    val destinationLine = itemViewHolder.lineRegistry.getLine(route.destinationStopStyle)
                    setTextColor(root.resources.getColor(destinationLine.getServiceTextColor(route.destinationStopService), null))
                    background = (root.resources.getDrawable(R.drawable.bg_service_item_new,
                            null) as GradientDrawable).apply {
                        mutate()
                        setStroke(2,
                                root.resources.getColor(destinationLine.getLineLabelColor(route.destinationStopService),
                                        null))
                        setColor(root.resources.getColor(destinationLine.getLineColor(route.destinationStopService),
                                null))
                    }
                }

                // The position is fixed when the row is bound, and type 0 tells ItemClickListener
                // to treat the owner as this adapter.
                itemViewHolder.itemView.setOnClickListener(ItemClickListener(this@LastVisitedRouteAdapter,
                        position,
                        0))
            }
        }
    }
}
