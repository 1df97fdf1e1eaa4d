/*
 * Binds one bike-station favorite row: it shows the stop name and code styled from the line style
 * that matches the favorite's style value, then picks one of three display states from the model.
 * While the model is loading, the totalTripTime and originServiceTextView views show. Once
 * bikeStation is set, the journey container is rebuilt with icon-and-count pairs. With neither,
 * the transferDepartureTime view shows. The adapter calls bind and then the four listener setters,
 * which attach handlers to the root layout and to the two buttons that bind fades in during edit
 * mode.
 */
package app.favorites.ui2

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ScheduledJourneyTransferBinding
import app.bikes.map.BikeStatusView
import app.route.LineRegistry
import app.route.TransitNetwork
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import prefs.AppPreferences

/**
 * theme is read only here, to tint two views once per holder; every later colour comes from the
 * style that styleResolver finds for each bound favorite.
 */
class BikeFavoriteViewHolder(private val binding: ScheduledJourneyTransferBinding, theme: TransitNetwork) :
        BaseFavoriteBinder(binding) {
    /**
     * Maps a favorite's style value to the line style that supplies colours, icon and whether the
     * code is shown.
     */
    private val styleResolver = LineRegistry()

    /**
     * The casts require the layout to place a ProgressBar and an ImageView behind these binding
     * fields; any other view type throws ClassCastException when the holder is built.
     */
    init {
        (binding.transferDepartureTime as android.widget.ProgressBar).indeterminateTintList = ColorStateList.valueOf(itemView.context.resources.getColor(theme.baseColor))

        (binding.originServiceTextView as ImageView).imageTintList = ColorStateList.valueOf(itemView.context.getColor(theme.baseColor))
    }

    /**
     * Holders are recycled across favorites, so every state-dependent view gets its visibility set
     * on each call.
     */
    override fun bind(model: FavoriteListItem, isEditing: Boolean) {
        // The cast throws for non-stop data; the adapter creates this holder only for stop
        // favorites with style 8, so that case does not reach here through it.
        val data = model.favorite.favoriteData as StopFavoriteData
        val style = styleResolver.getLine(data.style)
        binding.originArrivalTime.text = data.name
        binding.nonStopTextView.text = data.displayCode
        val backgroundCard = binding.rootLayout
        // The DST_OVER filter paints the style tint behind the existing background, and only in
        // dark mode.
        if (AppPreferences.isDarkMode(backgroundCard.context)) {
            // Safe calls mean a missing view or a view without a background skips the tint without
            // failing.
            binding.transferServiceTextView?.background?.setColorFilter(
                    backgroundCard.context.resources.getColor(style.tintColor), PorterDuff.Mode.DST_OVER)
        }
        (binding.transferArrivalTime as ImageView).setImageResource(style.lineIcon)
        binding.nonStopTextView.setTextColor(binding.nonStopTextView.context.resources.getColor(style.baseColor))
        // The code label follows the style's isCodeShown flag; GONE also removes its layout space.
        if (style.isCodeShown) {
            binding.nonStopTextView.visibility = View.VISIBLE
        } else {
            binding.nonStopTextView.visibility = View.GONE
        }
        val buttonRefresh = binding.originDepartureTime
        val buttonReorder = binding.remainingTime
        // Edit mode removes row tap and long-press so they cannot fire during reordering; the
        // adapter then attaches drag and delete handlers. The buttons reset to alpha 0 and animate
        // to 1, so they fade in again on every bind.
        if (isEditing) {
            setOnItemClickListener(null)
            setOnItemLongClickListener(null)
            buttonReorder.alpha = 0f
            buttonReorder.visibility = View.VISIBLE
            buttonReorder.animate().alpha(1f)

            buttonRefresh.alpha = 0f
            buttonRefresh.visibility = View.VISIBLE
            buttonRefresh.animate().alpha(1f)
        } else {
            // Leaving edit mode hides both buttons and drops the drag handler; the adapter
            // reattaches row tap handlers after bind returns.
            buttonReorder.visibility = View.GONE
            buttonRefresh.visibility = View.GONE
            buttonReorder.setOnTouchListener(null)
        }
        // State order is loading first, then station data, then the fallback. After a tap on a
        // bike row, FavoriteClickListener sets bikeStation to null and isLoading to false, so the
        // row lands in the last branch until new data arrives.
        if (model.isLoading) {
            binding.transferDepartureTime.visibility = View.GONE
            binding.totalTripTime.visibility = View.VISIBLE
            binding.originServiceTextView.visibility = View.VISIBLE
            binding.journeyContainer.visibility = View.GONE
        } else {
            if (model.bikeStation != null) {
                binding.transferDepartureTime.visibility = View.GONE
                binding.totalTripTime.visibility = View.GONE
                binding.originServiceTextView.visibility = View.GONE
                binding.journeyContainer.visibility = View.VISIBLE
                // let reads the nullable property again, so the block runs only with a non-null
                // station.
                model.bikeStation?.let {
                    // Both values come from m7.c_2.o, called with 20f and 2f. iconSize becomes
                    // each icon's width and height and each count's minimum width, and iconPadding
                    // becomes the gap left of each count. toInt drops any fraction.
                    val iconSize = m7.c_2.o(itemView.context, 20f)
                    val iconPadding = m7.c_2.o(itemView.context, 2f)

                    // Clearing first keeps repeated binds from stacking views; the adapter binds
                    // this holder twice per call.
                    binding.journeyContainer.removeAllViews()
                    // Each entry adds an icon and then its count, so the container ends with four
                    // children: bike icon, dockBikes, dock icon, freeBases.
                    listOf(
                            BikeStatusView(R.drawable.ic_bike_bw, it.bikeStationInfo.dockBikes.toString()),
                            BikeStatusView(R.drawable.ic_bike_dock, it.bikeStationInfo.freeBases.toString())
                    ).forEach {
                        val layoutParams = LinearLayout.LayoutParams(iconSize.toInt(), iconSize.toInt()).apply { gravity = Gravity.CENTER_VERTICAL }
                        val imageView = ImageView(itemView.context).apply {
                            this.layoutParams = layoutParams
                            setImageResource(it.iconRes)
                            // Icons take the primary text colour, while counts below take the
                            // style colour.
                            imageTintList = ColorStateList.valueOf(itemView.context.resources.getColor(R.color.primary_text))
                        }
                        binding.journeyContainer.addView(imageView)

                        val layoutParams2 = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(iconPadding.toInt(), 0, 0, 0)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        val textView = TextView(itemView.context).apply {
                            this.layoutParams = layoutParams2
                            text = it.text
                            setTextColor(itemView.context.resources.getColor(style.baseColor))
                            textSize = 16f
                            typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
                            // A count never gets narrower than an icon, so a one-digit value still
                            // fills the same width.
                            minWidth = iconSize.toInt()
                        }
                        binding.journeyContainer.addView(textView)
                    }
                }
            } else {
                binding.transferDepartureTime.visibility = View.VISIBLE
                binding.totalTripTime.visibility = View.GONE
                binding.originServiceTextView.visibility = View.GONE
                binding.journeyContainer.visibility = View.GONE
            }
        }
        // Found by ID instead of through the binding, and hidden only after the state views are
        // set.
        if (isEditing) {
            itemView.findViewById<View>(R.id.biciMADInfo).visibility = View.GONE
        }
    }

    /**
     * The adapter passes a type-0 FavoriteClickListener here, so a tap on this button asks for
     * delete confirmation.
     */
    override fun setOnReorderListener(listener: FavoriteClickListener?) {
        binding.originDepartureTime.setOnClickListener(listener)
    }

    /**
     * Passing null removes the handler; bind does this in edit mode.
     */
    override fun setOnItemClickListener(listener: FavoriteClickListener?) {
        binding.variant
        binding.rootLayout.setOnClickListener(listener)
    }

    override fun setOnItemLongClickListener(listener: RowLongClickListener?) {
        binding.variant
        binding.rootLayout.setOnLongClickListener(listener)
    }

    /**
     * The drag handler goes on the view that bind reveals as the reorder button, and bind clears
     * it outside edit mode.
     */
    override fun setOnDragTouchListener(listener: RowTouchListener?) {
        binding.remainingTime.setOnTouchListener(listener)
    }
}
