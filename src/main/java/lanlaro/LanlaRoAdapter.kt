/*
 * Shows a mixed list of header entries and Stop entries in a RecyclerView, with one layout for
 * each kind. getItemViewType picks the type from the entry's class. onCreateViewHolder inflates
 * either the header layout or a stop search row for that type. onBindViewHolder then reads the
 * same items list at that position, so the type and the cast item must still agree when binding.
 * Stop rows take their icon and colors from the line that LineRegistry returns for the stop's
 * style, and each row's click goes to an ItemClickListener built with this adapter and the row's
 * position.
 */
package lanlaro

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StopSearchItemHolder
import app.route.LineRegistry
import app.ui.routes.ItemClickListener
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Stop
import mh.BaseRecyclerAdapter as ItemHost
import prefs.AppPreferences
import app.search.SearchResultsAdapter.SearchResultViewHolder as TimeListMenu
import app.binding.ContainerBinding

class LanlaRoAdapter : ItemHost() {

    init {
        LineRegistry()
    }

    /**
     * The only data source: the item count, the view types and the binding all index into this
     * list directly.
     */
    val items = ArrayList<Any>()
    var clickListener: ((Any?) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * Type 1 is only for LanlaRoHeader. Every other item gets type 0 and is later cast to
     * Stop, so items may hold only these two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LanlaRoHeader -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stop_suggestions_header, parent, false)
            // The title view is looked up by ID, and a missing view fails at once with the
            // resource name instead of failing later on a null.
            val headerTitle = ViewBindings.findChildViewById(view, R.id.headerTitle) as TextView?
            if (headerTitle == null) {
                val resourceName = view.resources.getResourceName(R.id.headerTitle)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The header layout's root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            HeaderViewHolder(ContainerBinding(1, headerTitle, view as RelativeLayout))
        } else {
            // Every view type other than 1 gets a stop search row holder.
            TimeListMenu(
                    StopSearchItemHolder.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                    )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as TimeListMenu).let {
                val item = items[position] as Stop
                // A new registry is built on each bind, and the line found for the stop's style
                // supplies the icon and colors used below.
                with(LineRegistry().getLine(item.style)) {
                    with(it.binding) {
                        (serviceIconImageView as ImageView).setImageResource(lineIcon)
                        with(root) {
                            // The tint is applied only in dark mode, and DST_OVER draws the tint
                            // color behind the existing background content.
                            if (AppPreferences.isDarkMode(context)) {
                                val drawable = (serviceIconBackground as FrameLayout).background
                                drawable.setColorFilter(context.resources.getColor(tintColor), PorterDuff.Mode.DST_OVER)
                            }
                        }
                        originStopNameTextView.text = item.name
                        // Both branches set the visibility, so a recycled row never keeps the code
                        // view state left over from an earlier stop.
                        if (isCodeShown) {
                            stopCodeTextView.visibility = View.VISIBLE
                            stopCodeTextView.text = normalizeCode(item.code)
                            stopCodeTextView.setTextColor(root.context.resources.getColor(baseColor))
                        } else
                            stopCodeTextView.visibility = View.GONE
                    }
                }
                // Each bind makes a new listener, so the position it holds is the one current at
                // this bind.
                it.itemView.setOnClickListener(ItemClickListener(this, position, 1))
            }
            1 -> (holder as HeaderViewHolder).let {
                // The header text is resolved from the string resource ID stored on the entry.
                val item = items[position] as LanlaRoHeader
                with(it.binding) {
                   (contentView as TextView).text = holder.itemView.context.getString(item.titleResId)
                }
            }
        }
    }
}
