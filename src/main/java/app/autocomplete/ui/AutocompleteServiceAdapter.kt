/*
 * Shows a cursor of services as list rows, each with a service text, a colored name badge and a
 * background that depends on the row's position. onCreateViewHolder inflates the row layout,
 * checks each required child view, wraps them in a binding and holder, and attaches a root click
 * listener that only reacts while itemClickHandler is set. onBindViewHolder reads the service from
 * the cursor row, resolves its style through the shared styleMapper and uses the resulting network
 * for text color and badge stroke and fill. The background and vertical margins follow the cursor
 * position, so the first and last rows frame the list.
 */
package app.autocomplete.ui

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.bridge.ClickHandler
import app.route.LineRegistry
import app.ui.adapter.CursorAdapterBase
import app.ui.listeners.ItemClickListener
import com.bumptech.glide.e_2
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.wefika.flowlayout.FlowLayout
import androidx.core.content.res.ResourcesCompat

class AutocompleteServiceAdapter(
    context: Context?,
    cursor: Cursor
) : CursorAdapterBase(cursor) {

    /**
     * Read when a click happens, not when the holder is created, so a handler assigned after rows
     * exist still takes effect; while it is null, root clicks do nothing.
     */
    var itemClickHandler: ItemClickListener? = null
    /**
     * Created once with the adapter and reused on every bind to turn a service's style into the
     * network that supplies its colors.
     */
    val styleMapper: LineRegistry = LineRegistry()

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_autocomplete_service, parent, false)
        // Returns Nothing so it can sit on the right of each ?: below; the message carries the
        // resource name of the absent child, which shows which view the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val itemContainer = ViewBindings.findChildViewById(view, R.id.itemContainer) as LinearLayout?
            ?: missingView(R.id.itemContainer)
        val itemDivider = ViewBindings.findChildViewById(view, R.id.itemDivider) as View?
            ?: missingView(R.id.itemDivider)
        val serviceNameTextView = ViewBindings.findChildViewById(view, R.id.serviceNameTextView) as TextView?
            ?: missingView(R.id.serviceNameTextView)
        val serviceNumberTextView = ViewBindings.findChildViewById(view, R.id.serviceNumberTextView) as TextView?
            ?: missingView(R.id.serviceNumberTextView)
        val servicesContainerList = ViewBindings.findChildViewById(view, R.id.servicesContainerList) as FlowLayout?
            ?: missingView(R.id.servicesContainerList)
        // The root is cast to RelativeLayout, so the row layout's root must be one or inflation
        // ends in a ClassCastException.
        val binding = NewsItemBinding(
            view as RelativeLayout,
            itemContainer,
            itemDivider,
            serviceNameTextView,
            serviceNumberTextView,
            servicesContainerList,
            0
        )
        val holder = ServiceViewHolder(binding)
        // The listener captures the holder, not a fixed position, so the click still maps to the
        // right row after the holder is recycled.
        holder.binding.rootView.setOnClickListener {
            val clickListener = itemClickHandler ?: return@setOnClickListener
            ClickHandler(this, 9, holder).onClick(it)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        // Only holders built by onCreateViewHolder are expected; any other holder type throws
        // here.
        holder as ServiceViewHolder
        val service = e_2.R(cursor)
        val transitNetwork = styleMapper.getLine(service.style)
        holder.binding.newsItemDateTextView.setText(service.serviceText)
        (holder.binding.newsItemDescriptionTextView as TextView).setText(service.name)
        (holder.binding.newsItemDescriptionTextView as TextView).setTextColor(holder.itemView.context.resources.getColor(transitNetwork.getServiceTextColor(service.name)))
        // Both margins are set in every branch because holders are recycled; a row first bound as
        // the list header would otherwise keep its top margin when later bound in the middle.
        val layoutParams = holder.binding.rootView.layoutParams as RecyclerView.LayoutParams
        // Four cases: a lone row gets the single-item background and both margins, the first row
        // gets a header shape, the last a footer shape, and others a flat color; for three rows
        // this gives header, plain, footer.
        if (cursor.isFirst && cursor.isLast) {
            holder.binding.rootView.setBackground(ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_list_single_item, null))
            layoutParams.topMargin = holder.binding.rootView.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            layoutParams.bottomMargin = holder.binding.rootView.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
        } else {
            if (cursor.isFirst) {
                holder.binding.rootView.setBackground(ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_list_header, null))
                layoutParams.topMargin = holder.binding.rootView.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                layoutParams.bottomMargin = 0
            } else if (cursor.isLast) {
                layoutParams.topMargin = 0
                holder.binding.rootView.setBackground(ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_list_footer, null))
                layoutParams.bottomMargin = holder.binding.rootView.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            } else {
                holder.binding.rootView.setBackgroundColor(ResourcesCompat.getColor(holder.binding.rootView.resources, R.color.list_item_background, null))
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
        }
        // Reassigning the params makes the view request a new layout with the changed margins.
        holder.binding.rootView.setLayoutParams(layoutParams)
        val drawable = ResourcesCompat.getDrawable(holder.binding.rootView.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
        // Mutating gives this row its own drawable state, so the per-service stroke and fill below
        // do not spread to other badges loaded from the same resource.
        drawable.mutate()
        // The stroke is 2 pixels wide; the stroke and fill colors are both picked from the network
        // by service name.
        drawable.setStroke(2, ResourcesCompat.getColor(holder.binding.rootView.resources, transitNetwork.getLineLabelColor(service.name), null))
        drawable.setColor(ResourcesCompat.getColor(holder.binding.rootView.resources, transitNetwork.getLineColor(service.name), null))
        (holder.binding.newsItemDescriptionTextView as TextView).setBackground(drawable)
    }
}
