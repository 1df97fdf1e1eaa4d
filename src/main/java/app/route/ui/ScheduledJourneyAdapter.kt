/*
 * Shows last-visited scheduled journeys in a RecyclerView, or a single empty-state row when the
 * list is empty. Item count, view type and holder creation all branch on the same emptiness check,
 * so journey rows get view type 0 and a JourneyViewHolder, and the empty row gets type 1 and a
 * TransferViewHolder. Binding fills only journey rows, tinting the icon background and an
 * indicator stroke with the network's base color.
 */
package app.route.ui

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteScheduledJourneyHolder
import app.route.LineInfo
import app.route.TransitNetwork
import app.transfer.TransferViewHolder
import mh.BaseRecyclerAdapter
import app.ui.routes.ItemClickListener
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney

class ScheduledJourneyAdapter(
    style: TransitNetwork,
    journeys: ArrayList<LastVisitedScheduledJourney>
) : BaseRecyclerAdapter(true, false) {

    /**
     * The constructor's TransitNetwork is kept under the LineInfo type and passed to each
     * JourneyViewHolder.
     */
    private val style: LineInfo = style
    val journeys: List<LastVisitedScheduledJourney> = journeys

    var listener: ((LastVisitedScheduledJourney) -> Unit)? = null

    // With no journeys a single empty-state row is shown
    override fun getItemCount(): Int =
        if (journeys.isNotEmpty()) journeys.size
        else 1

    /**
     * Type 0 marks a journey row and type 1 the empty-state row, which only ever sits at position
     * 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (journeys.isNotEmpty()) 0
        else 1

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int) =
        if (journeys.isNotEmpty()) {
            JourneyViewHolder(
                FavoriteScheduledJourneyHolder.inflate(LayoutInflater.from(parent.context), parent),
                style
            )
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_route_empty, parent, false)
            // The empty-state layout must contain the origin stop label
            if ((ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView?) == null) {
                val resourceName = view.resources.getResourceName(R.id.originStopNameTextView)
                // Throwing here reports a layout without the label when the row is created, naming
                // the missing resource in the message.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The empty-state layout's root must be a FrameLayout, or this cast throws
            // ClassCastException.
            TransferViewHolder(view as FrameLayout)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemViewType = getItemViewType(position)
        // The empty-state row needs no binding and keeps its inflated content.
        if (itemViewType == 0) {
            val viewHolder = holder as JourneyViewHolder
            val lastVisitedScheduledJourney = journeys[position]
            val service = viewHolder.line
            val context = viewHolder.itemView.context
            val resources = context.resources
            // getBaseColor supplies a color resource id, resolved here to an ARGB int with no
            // theme.
            val baseColor = ResourcesCompat.getColor(resources, (service as TransitNetwork).getBaseColor(), null)
            val binding = viewHolder.binding
            binding.serviceIconImageView.setBackgroundColor(baseColor)
            (binding.originStopNameTextView as FrameLayout).apply {
                val indicatorBackground = ResourcesCompat.getDrawable(
                    viewHolder.itemView.resources,
                    R.drawable.route_line_indicator_end,
                    null
                ) as GradientDrawable
                // Mutating first keeps the stroke change from reaching other rows that load the
                // same drawable resource.
                indicatorBackground.mutate()
                // Converts 2dp to pixels for the stroke width, for example 6px at density 3.0,
                // with any fraction dropped by toInt.
                val dpSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f,
                    viewHolder.itemView.resources.displayMetrics
                ).toInt()
                indicatorBackground.setStroke(dpSize, baseColor)
                background = indicatorBackground
            }
            binding.destinationIndicator.text = lastVisitedScheduledJourney.originStopName
            binding.destinationIcon.text = lastVisitedScheduledJourney.destinationStopName
            (binding.favoriteIconImageView as ImageView).setImageResource(service.getMapIcon())
            // The position is captured at bind time, so a stale value is possible if items move
            // without rebinding.
            holder.itemView.setOnClickListener(ItemClickListener(this, position, 2))
        }
    }
}
