/*
 * Binds a favorites row that uses FavoriteScheduleBinding, for either a route favorite or a
 * schedule favorite as chosen by the integer variant. Both kinds follow the same steps in bind. It
 * looks up a style in LineRegistry, sets the line icon and a tinted route or schedule icon, and
 * tints the icon background. It then rebuilds a stroked indicator drawable, fills the label, and
 * shows or hides the reorder and delete controls. The two branches differ only in the data class,
 * the field used for the style lookup and the icon drawable. bind with animated true clears the
 * row's click and long-click listeners, and they stay cleared until they are set again.
 */
package app.favorites.ui2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.FavoriteScheduleBinding
import prefs.AppPreferences
import app.route.LineRegistry
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData

/**
 * Both kinds use the same binding type, so only bind depends on variant, and each listener setter
 * does the same thing in both branches.
 */
internal class RouteScheduleBinder(
    private val binding: FavoriteScheduleBinding,
    // 0 binds a route favorite, any other value a schedule favorite
    private val variant: Int
) : BaseFavoriteBinder(binding) {

    private val styleResolver = LineRegistry()

    /**
     * Casts favoriteData to RouteFavoriteData for variant 0 and to ScheduleFavoriteData otherwise,
     * so an item of the other kind throws ClassCastException.
     */
    override fun bind(item: FavoriteListItem, animated: Boolean) {
        when (variant) {
            0 -> {
                val data = (item.favorite.favoriteData as RouteFavoriteData)
                // Route favorites take their style from the origin stop's style.
                val brand = styleResolver.getLine(data.originStopStyle)
                binding.serviceIconImageView.setImageResource(brand.lineIcon)
                with(binding.favoriteIconImageView) {
                    setImageResource(R.drawable.ic_route)
                    // White in dark mode; the brand's base color in light mode and also when the
                    // context is null.
                    imageTintList = ColorStateList.valueOf(
                        itemView.context?.let {
                            if (AppPreferences.isDarkMode(it))
                                Color.WHITE
                            else
                                itemView.context.resources.getColor(brand.baseColor)
                        } ?: itemView.context.resources.getColor(brand.baseColor)
                    )
                }
                (binding.serviceIconBackground as FrameLayout).background?.setColorFilter(
                    itemView.context?.let {
                        // Dark mode uses tintColor and light mode strongTintColor; DST_OVER draws
                        // the color behind the existing background, so it shows only through
                        // transparent areas.
                        if (AppPreferences.isDarkMode(it))
                            itemView.context.resources.getColor(brand.tintColor)
                        else
                            itemView.context.resources.getColor(brand.strongTintColor)
                    } ?: itemView.context.resources.getColor(brand.strongTintColor),
                    PorterDuff.Mode.DST_OVER
                )
                val resources: Resources = binding.rootLayout.context.resources
                val color = resources.getColor(brand.baseColor, null)
                val background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.route_line_indicator_end,
                    null
                ) as GradientDrawable
                // Without mutate, the setStroke below would also change other drawables loaded
                // from route_line_indicator_end.
                background.mutate()
                // Converts 2 dp to whole pixels: at density 2.0 this is 4 px, and at 2.625 it is
                // 5.25, which becomes 5.
                val strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    resources.displayMetrics
                ).toInt()
                background.setStroke(strokeWidth, color)
                // The stroked indicator replaces serviceIconContainer's background, and the
                // container is made visible on every bind.
                binding.serviceIconContainer.background = background
                binding.serviceIconContainer.visibility = View.VISIBLE
                binding.nameTextView.text = data.label
                val removeButton = binding.buttonDelete
                val moveButton = binding.buttonReorder
                // Row taps are turned off, then the reorder and delete buttons fade in from alpha
                // 0 to 1.
                if (animated) {
                    setContentClickListener(null)
                    setContentLongClickListener(null)
                    moveButton.alpha = 0f
                    moveButton.visibility = View.VISIBLE
                    moveButton.animate().alpha(1f)
                    removeButton.alpha = 0f
                    removeButton.visibility = View.VISIBLE
                    removeButton.animate().alpha(1f)
                } else {
                    moveButton.visibility = View.GONE
                    removeButton.visibility = View.GONE
                    // Removes the drag listener that setTouchListener put on the reorder button.
                    moveButton.setOnTouchListener(null)
                }
            }

            else -> {
                val data = (item.favorite.favoriteData as ScheduleFavoriteData)
                // Schedule favorites look up their style by serviceId.
                val brand = styleResolver.getLine(data.serviceId)
                binding.serviceIconImageView.setImageResource(brand.lineIcon)
                with(binding.favoriteIconImageView) {
                    // Same tint rule as the route branch, with the schedule icon in place of the
                    // route icon.
                    setImageResource(R.drawable.ic_schedule_white)
                    imageTintList = ColorStateList.valueOf(
                        itemView.context?.let {
                            if (AppPreferences.isDarkMode(it))
                                Color.WHITE
                            else
                                itemView.context.resources.getColor(brand.baseColor)
                        } ?: itemView.context.resources.getColor(brand.baseColor)
                    )
                }
                (binding.serviceIconBackground as FrameLayout).background?.setColorFilter(
                    itemView.context?.let {
                        if (AppPreferences.isDarkMode(it))
                            itemView.context.resources.getColor(brand.tintColor)
                        else
                            itemView.context.resources.getColor(brand.strongTintColor)
                    } ?: itemView.context.resources.getColor(brand.strongTintColor),
                    PorterDuff.Mode.DST_OVER
                )
                val resources: Resources = binding.rootLayout.context.resources
                val color = resources.getColor(brand.baseColor, null)
                val background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.route_line_indicator_end,
                    null
                ) as GradientDrawable
                // Mutated for the same reason as in the route branch: the stroke color set here
                // must stay on this row's drawable.
                background.mutate()
                val strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    resources.displayMetrics
                ).toInt()
                background.setStroke(strokeWidth, color)
                binding.serviceIconContainer.background = background
                binding.serviceIconContainer.visibility = View.VISIBLE
                binding.nameTextView.text = data.label
                val removeButton = binding.buttonDelete
                val moveButton = binding.buttonReorder
                // Same edit state as the route branch: no row taps, and the reorder and delete
                // buttons fade in.
                if (animated) {
                    setContentClickListener(null)
                    setContentLongClickListener(null)
                    moveButton.alpha = 0f
                    moveButton.visibility = View.VISIBLE
                    moveButton.animate().alpha(1f)
                    removeButton.alpha = 0f
                    removeButton.visibility = View.VISIBLE
                    removeButton.animate().alpha(1f)
                } else {
                    moveButton.visibility = View.GONE
                    removeButton.visibility = View.GONE
                    moveButton.setOnTouchListener(null)
                }
            }
        }
    }

    /**
     * Both branches set the listener on rootLayout, and null removes it.
     */
    override fun setContentClickListener(listener: FavoriteClickListener?) {
        when (variant) {
            0 -> binding.let {
                it.rootLayout.setOnClickListener(listener)
            }

            else -> binding.let {
                it.rootLayout.setOnClickListener(listener)
            }
        }
    }

    override fun setContentLongClickListener(listener: RowLongClickListener?) {
        when (variant) {
            0 -> binding.let {
                it.rootLayout.setOnLongClickListener(listener)
            }

            else -> binding.let {
                it.rootLayout.setOnLongClickListener(listener)
            }
        }
    }

    /**
     * The reorder button carries the drag listener for both kinds; bind clears it when animated is
     * false.
     */
    override fun setTouchListener(touchListener: RowTouchListener?) {
        when (variant) {
            0 -> binding.buttonReorder.setOnTouchListener(touchListener)

            else -> binding.buttonReorder.setOnTouchListener(touchListener)
        }
    }

    /**
     * The delete button's click listener stays attached whether or not bind has hidden the button.
     */
    override fun setClickListener(listener: FavoriteClickListener?) {
        when (variant) {
            0 -> binding.buttonDelete.setOnClickListener(listener)

            else -> binding.buttonDelete.setOnClickListener(listener)
        }
    }
}
