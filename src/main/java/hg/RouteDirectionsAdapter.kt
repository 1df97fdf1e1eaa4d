/*
 * Shows one or more routes as a vertical list of stop rows. Each route gets an origin header row,
 * a collapsible row that counts and lists the intermediate stops, and a destination row, with a
 * transfer row between consecutive routes. buildItems flattens routeList into items.
 * getItemViewType maps each item's class to a row kind, onCreateViewHolder inflates that kind's
 * layout and checks its required child views, and onBindViewHolder fills in the texts and tints
 * the line indicators with colors looked up through style. routeList, style and items are all
 * lateinit and must be assigned before buildItems or any layout pass.
 */
package hg

import app.binding.NewsItemBinding
import app.binding.TimeListItemBinding
import app.binding.StopItemBinding
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.RouteList
import com.calrofen.interurbanos.data.model.RouteStop
import app.transfer.TransferViewHolder
import payloads.ContentEvent
import payloads.EmptyEvent
import payloads.LinkEvent
import payloads.ListEvent
import payloads.RouteItem
import app.ui.holder.CardItemHolder
import app.ui.holder.ConstraintItemHolder
import app.ui.holder.ItemHolder
import mh.BaseRecyclerAdapter
import app.route.LineInfo
import app.route.TransitNetwork

class RouteDirectionsAdapter(isE: Boolean, isA: Boolean, mode: Int) : BaseRecyclerAdapter(isE, isA, mode) {
    /**
     * View type codes. ITEM_ROUTE_HEADER is also the fallback for any item that is not a
     * ListEvent, EmptyEvent or ContentEvent, and binding then casts such an item to LinkEvent.
     */
    private companion object {
        const val ITEM_ROUTE_HEADER = 0
        const val ITEM_ROUTE_MID_STOPS = 1
        const val ITEM_ROUTE_TRANSFER = 2
        const val ITEM_ROUTE_DESTINATION = 3
    }

    /**
     * Source for buildItems. Every route must have at least one stop, because first() and last()
     * on an empty stop list throw.
     */
    lateinit var routeList: RouteList
    /**
     * Every color lookup casts this to TransitNetwork, so the object assigned here has to be a
     * TransitNetwork or binding throws ClassCastException.
     */
    lateinit var style: LineInfo
    /**
     * Flat row list rebuilt by buildItems. It must be assigned from outside first, because
     * buildItems clears the existing list rather than creating one.
     */
    lateinit var items: ArrayList<RouteItem>

    override fun getItemCount() = items.size

    /**
     * The result must agree with the holder class that onBindViewHolder casts to for the same
     * position, since both derive the type from items[position].
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is ListEvent -> ITEM_ROUTE_MID_STOPS
            is EmptyEvent -> ITEM_ROUTE_TRANSFER
            is ContentEvent -> ITEM_ROUTE_DESTINATION
            else -> ITEM_ROUTE_HEADER
        }

    // Views are looked up one by one; the first missing id is reported
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            ITEM_ROUTE_MID_STOPS -> {
                val view = inflater.inflate(R.layout.item_route_stop_count, parent, false)
                // missingId always names the view currently being checked, so when a lookup fails
                // and control falls out of the nesting, the exception reports the first absent id.
                var missingId = R.id.lineIndicator
                val lineIndicator = ViewBindings.findChildViewById(view, R.id.lineIndicator) as FrameLayout?
                if (lineIndicator != null) {
                    missingId = R.id.lineIndicatorDummy
                    val lineIndicatorDummy = ViewBindings.findChildViewById<View>(view, R.id.lineIndicatorDummy)
                    if (lineIndicatorDummy != null) {
                        missingId = R.id.lineIndicatorDummyBottom
                        val lineIndicatorDummyBottom = ViewBindings.findChildViewById<View>(view, R.id.lineIndicatorDummyBottom)
                        if (lineIndicatorDummyBottom != null) {
                            missingId = R.id.midStopsContainer
                            val midStopsContainer = ViewBindings.findChildViewById(view, R.id.midStopsContainer) as LinearLayout?
                            if (midStopsContainer != null) {
                                missingId = R.id.midStopsExpandButton
                                val midStopsExpandButton = ViewBindings.findChildViewById(view, R.id.midStopsExpandButton) as ImageView?
                                if (midStopsExpandButton != null) {
                                    val stopNameTextView = ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView?
                                    if (stopNameTextView != null) {
                                        return CardItemHolder(
                                            StopItemBinding(
                                                view as RelativeLayout, lineIndicator, lineIndicatorDummy,
                                                lineIndicatorDummyBottom, midStopsContainer, midStopsExpandButton,
                                                stopNameTextView
                                            )
                                        )
                                    }
                                    // Reached only when the stop name view is missing; the id is
                                    // set after the lookup because success returns before this
                                    // point.
                                    missingId = R.id.originStopNameTextView
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name for the error
                // message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // The child views are only checked for presence here; TransferViewHolder receives just
            // the root.
            ITEM_ROUTE_TRANSFER -> {
                val view = inflater.inflate(R.layout.item_route_transfer, parent, false)
                // Starts at the stop name id because the first check, iconsContainer, sets its own
                // id in the else branch.
                var missingId = R.id.originStopNameTextView
                if ((ViewBindings.findChildViewById(view, R.id.iconsContainer) as LinearLayout?) != null) {
                    if ((ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView?) != null) {
                        missingId = R.id.transferIndicator1
                        if ((ViewBindings.findChildViewById(view, R.id.transferIndicator1) as FrameLayout?) != null) {
                            missingId = R.id.transferIndicator2
                            if ((ViewBindings.findChildViewById(view, R.id.transferIndicator2) as FrameLayout?) != null) {
                                missingId = R.id.transferIndicator3
                                if ((ViewBindings.findChildViewById(view, R.id.transferIndicator3) as FrameLayout?) != null) {
                                    return TransferViewHolder(view as RelativeLayout)
                                }
                            }
                        }
                    }
                } else {
                    // Only the icons container failed, so the message must name it rather than the
                    // preset id.
                    missingId = R.id.iconsContainer
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ITEM_ROUTE_DESTINATION -> {
                // Same checking pattern as the mid-stops row, with five required views passed to
                // NewsItemBinding.
                val view = inflater.inflate(R.layout.item_route_destination_stop, parent, false)
                var missingId = R.id.lineEndIndicator
                val lineEndIndicator = ViewBindings.findChildViewById(view, R.id.lineEndIndicator) as FrameLayout?
                if (lineEndIndicator != null) {
                    missingId = R.id.lineEndIndicatorBorder
                    val lineEndIndicatorBorder = ViewBindings.findChildViewById(view, R.id.lineEndIndicatorBorder) as FrameLayout?
                    if (lineEndIndicatorBorder != null) {
                        missingId = R.id.lineIndicator
                        val lineIndicator = ViewBindings.findChildViewById(view, R.id.lineIndicator) as FrameLayout?
                        if (lineIndicator != null) {
                            missingId = R.id.lineIndicatorTopDummy
                            val lineIndicatorTopDummy = ViewBindings.findChildViewById<View>(view, R.id.lineIndicatorTopDummy)
                            if (lineIndicatorTopDummy != null) {
                                val stopNameTextView = ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView?
                                if (stopNameTextView != null) {
                                    return ItemHolder(
                                        NewsItemBinding(
                                            view as RelativeLayout, lineEndIndicator, lineEndIndicatorBorder,
                                            lineIndicator, lineIndicatorTopDummy, stopNameTextView
                                        )
                                    )
                                }
                                // Set only after a failed stop name lookup, mirroring the
                                // mid-stops branch.
                                missingId = R.id.originStopNameTextView
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> ConstraintItemHolder(TimeListItemBinding.inflateRouteOriginStop(inflater, parent))
        }
    }

    /**
     * The base class binds first, then the row's content is set by kind. Transfer rows hit the
     * empty else branch and carry no bound data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            ITEM_ROUTE_HEADER -> {
                (items[position] as LinkEvent).let { item ->
                    (holder as ConstraintItemHolder).binding.run {
                        destinationTextView.text = item.title
                        // The header's url field holds the route direction, formatted into the
                        // origin direction string.
                        serviceTextView.text = root.resources.getString(R.string.route_item_origin_direction, item.url)
                        val neonLabel = item.label
                        timeTextView.run {
                            text = neonLabel
                            // Text, stroke and fill colors all come from the same route short
                            // name, so the badge matches that line's colors.
                            setTextColor(ResourcesCompat.getColor(root.resources, (style as TransitNetwork).getServiceTextColor(neonLabel), null))
                            background = (ResourcesCompat.getDrawable(root.resources, R.drawable.bg_service_item_new, null) as GradientDrawable).apply {
                                // The drawable is mutated before its stroke and color change so
                                // the change stays on this row and not on the shared resource
                                // state. setStroke takes its width in pixels, so 2 here is 2 px.
                                mutate()
                                setStroke(2, ResourcesCompat.getColor(root.resources, (style as TransitNetwork).getLineLabelColor(neonLabel), null))
                                setColor(ResourcesCompat.getColor(root.resources, (style as TransitNetwork).getLineColor(neonLabel), null))
                            }
                        }
                        val v = root.resources.getLineIndicatorDrawable(neonLabel)
                        // The indicator is looked up by id on the root rather than through the
                        // binding.
                        root.findViewById<FrameLayout>(R.id.lineIndicator).background = v
                    }
                }
            }

            ITEM_ROUTE_MID_STOPS -> {
                (items[position] as ListEvent).let { item ->
                    (holder as CardItemHolder).binding.run {
                        // The count is the full stop list minus one. For example, a route with 5
                        // stops shows 4.
                        titleTextView.text = root.resources.getString(R.string.route_item_stop_count, "${item.items.size - 1}")

                        val routeMidStops = LayoutInflater.from(root.context)
                        // Holders are recycled, so rows from a previous bind are removed first;
                        // otherwise the stop rows would pile up.
                        stopInfoTexts.removeAllViews()
                        val routeName = item.title
                        // Only the stops between origin and destination are listed
                        val midStops = item.items.drop(1).dropLast(1)
                        // Each inflate with attachToRoot true appends to stopInfoTexts, which was
                        // just emptied, so getChildAt(index) is the row just added. With 5 stops,
                        // rows 0 to 2 are filled, and routes of 1 or 2 stops add none.
                        midStops.forEachIndexed { index, stop ->
                            routeMidStops.inflate(R.layout.item_route_mid_stop, stopInfoTexts, true)
                            stopInfoTexts.getChildAt(index).run {
                                // The list is typed loosely, and each entry is cast to RouteStop
                                // to read its name.
                                findViewById<TextView>(R.id.originStopNameTextView).text = (stop as RouteStop).stopName
                                val d = root.resources.getLineIndicatorDrawable(routeName)
                                findViewById<FrameLayout>(R.id.lineIndicator).background = d
                            }
                        }
                        // The expand toggle is offered only when there is at least one
                        // intermediate stop. Otherwise the listener is cleared, since a recycled
                        // holder may still carry one from a previous item.
                        midStops.takeIf { lines -> lines.isNotEmpty() }?.let {
                            iconImageView.visibility = View.VISIBLE
                            root.setOnClickListener {
                                // The expanded flag lives on the model item, so the state survives
                                // scrolling and is reapplied by the step below on the next bind.
                                item.expanded = !item.expanded
                                stopInfoTexts.visibility = if (item.expanded) View.VISIBLE else View.GONE
                                iconImageView.setImageResource(if (item.expanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more)
                            }
                        } ?: run {
                            root.setOnClickListener(null)
                            iconImageView.visibility = View.GONE
                        }
                        (if (item.expanded) View.VISIBLE to R.drawable.ic_expand_less else View.GONE to R.drawable.ic_expand_more).also { (visibility, iconResId) ->
                            stopInfoTexts.visibility = visibility
                            iconImageView.setImageResource(iconResId)
                        }

                        // The row's own line segment uses the same route colors as each
                        // intermediate stop row.
                        val v = root.resources.getLineIndicatorDrawable(routeName)
                        root.findViewById<FrameLayout>(R.id.lineIndicator).background = v
                    }
                }
            }

            ITEM_ROUTE_DESTINATION -> {
                (items[position] as ContentEvent).let { item ->
                    (holder as ItemHolder).binding.run {
                        // For the destination item, title is the stop name and body is the route
                        // short name used for every color lookup below.
                        newsItemDateTextView.text = item.title
                        val v = root.resources.getLineIndicatorDrawable(item.body)
                        root.findViewById<FrameLayout>(R.id.lineIndicator).background = v
                        val neonColor = ResourcesCompat.getColor(root.resources, (style as TransitNetwork).getLineColor(item.body), null)
                        // The end cap and its border are each mutated before restyling, as in the
                        // header.
                        val endIndicator = ResourcesCompat.getDrawable(root.resources, R.drawable.route_line_indicator_end, null) as GradientDrawable
                        endIndicator.run {
                            mutate()
                            // The stroke width is given in dp and converted to pixels, truncated
                            // by toInt. For example, at density 2.625, 2 dp becomes 5.25 and then
                            // 5 px.
                            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, root.resources.displayMetrics).toInt()
                            setStroke(width, neonColor)
                        }
                        root.findViewById<FrameLayout>(R.id.lineEndIndicator).background = endIndicator
                        val neonBorder = ResourcesCompat.getDrawable(root.resources, R.drawable.route_line_indicator_end_border, null) as GradientDrawable
                        neonBorder.run {
                            mutate()
                            // At density 2.625, 1 dp becomes 2.625 and truncates to 2 px.
                            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, root.resources.displayMetrics).toInt()
                            val color = ResourcesCompat.getColor(root.resources, (style as TransitNetwork).getLineLabelColor(item.body), null)
                            setStroke(width, color)
                        }
                        // Visibility is set to VISIBLE on every bind.
                        root.findViewById<FrameLayout>(R.id.lineEndIndicatorBorder).visibility = View.VISIBLE
                        root.findViewById<FrameLayout>(R.id.lineEndIndicatorBorder).background = neonBorder
                    }
                }
            }

            else -> {}
        }
    }

    // Line segment beside a stop, tinted with the colors of the given line
    private fun Resources.getLineIndicatorDrawable(lineName: String): InsetDrawable {
        // The cast requires the resource to be an InsetDrawable whose inner drawable is a
        // GradientDrawable.
        val indicator = ResourcesCompat.getDrawable(this, R.drawable.route_line_indicator, null) as InsetDrawable
        // The drawable is mutated before recoloring so each call yields its own state and not the
        // cached resource's.
        indicator.mutate()
        val line = indicator.drawable as GradientDrawable
        // Although this is an extension on Resources, it reads the adapter's style and so needs
        // style assigned.
        val network = style as TransitNetwork
        // Stroke width 2 is in pixels; the stroke takes the line's label color and the fill takes
        // its line color.
        line.setStroke(2, ResourcesCompat.getColor(this, network.getLineLabelColor(lineName), null))
        line.setColor(ResourcesCompat.getColor(this, network.getLineColor(lineName), null))
        return indicator
    }

    /**
     * Per route, this adds a header, a stop list row and a destination row, plus a transfer row
     * only between routes. For example, 2 routes produce 7 items: header, list, destination,
     * transfer, header, list, destination.
     */
    fun buildItems() {
        items.clear()
        for (routeIndex in routeList.routes.indices) {
            val route = routeList.routes[routeIndex]
            // first() throws NoSuchElementException when the route has no stops.
            val originId = route.stops.first().stopId
            val originName = route.stops.first().stopName
            val originDirection = route.direction

            val routeId = route.routeInfo.routeShortName
            LinkEvent().apply {
                title = originName
                // The direction goes into the url field, which the header binding formats as text.
                url = originDirection
                label = routeId
            }.let(items::add)

            val midId = route.stops.first().stopId

            val midRouteId = route.routeInfo.routeShortName
            val midStops = route.stops
            ListEvent().apply {
                title = midRouteId
                // Inside apply, items resolves to the ListEvent's own property, so it gets the
                // whole stop list, origin and destination included. The adapter's items is used at
                // the let call.
                items = midStops
            }.let(items::add)

            val destinationId = route.stops.last().stopId
            val destinationName = route.stops.last().stopName
            val destinationInfo = route.routeInfo.routeShortName
            ContentEvent().apply {
                title = destinationName
                body = destinationInfo
            }.let(items::add)

            // There is no transfer row after the last route.
            if (routeIndex < routeList.routes.size - 1) items.add(EmptyEvent())
        }
        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged()
    }
}
