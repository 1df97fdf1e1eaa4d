/*
 * Binds one row of a favorites list for three kinds of favorite data, using the Variant fixed when
 * the binder is built. bind casts the favorite's data, looks up a style in LineRegistry, and sets
 * icons, tints, texts and colors. It then shows or hides the reorder and delete controls according
 * to the animated flag. The listener setters put each listener on the view that plays that role in
 * the variant's layout, and setSecondaryTextVisible shows or hides the secondary text. bind with
 * animated true clears the row's click and long-click listeners, and bind with false does not
 * restore them, so the caller must set them again.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import app.binding.FavoriteBinding
import app.binding.FavoriteScheduleBinding
import app.binding.FavoriteScheduledJourneyHolder
import prefs.AppPreferences
import app.route.LineRegistry
import com.bumptech.glide.Glide
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

/**
 * The primary constructor is private, so each Variant is paired with its binding type only through
 * the three secondary constructors, and every cast of binding in this class relies on that
 * pairing.
 */
internal class FavoriteRowBinder private constructor(
    private val binding: ViewBinding,
    private val variant: Variant
) : BaseFavoriteBinder(binding) {
    /**
     * Tram goes with FavoriteScheduledJourneyHolder, Schedule with FavoriteScheduleBinding and
     * Stop with FavoriteBinding, as the constructors below set.
     */
    enum class Variant { Tram, Schedule, Stop }

    constructor(binding: FavoriteScheduledJourneyHolder) : this(binding, Variant.Tram)
    constructor(binding: FavoriteScheduleBinding) : this(binding, Variant.Schedule)
    constructor(binding: FavoriteBinding) : this(binding, Variant.Stop)

    /**
     * Each binder creates its own LineRegistry, and the icon and color resource ids used in bind
     * come from the object that getLine returns.
     */
    private val styleResolver = LineRegistry()

    /**
     * Casts item.favorite.favoriteData to this variant's data class, so an item holding another
     * kind of favorite throws ClassCastException.
     */
    override fun bind(item: FavoriteListItem, animated: Boolean) {
        when (variant) {
            Variant.Tram -> {
                val data = (item.favorite.favoriteData as ScheduledJourneyFavoriteData)
                val brand = styleResolver.getLine(data.serviceId)
                ((binding as FavoriteScheduledJourneyHolder).itemDivider as ImageView).setImageResource(brand.lineIcon)
                with(binding.destinationStopNameTextView as ImageView) {
                    setImageResource(R.drawable.ic_schedule_white)
                    // In dark mode the icon is tinted white; otherwise, and also when the context
                    // is null, it takes the brand's base color.
                    imageTintList = ColorStateList.valueOf(
                        itemView.context?.let {
                            if (AppPreferences.isDarkMode(it))
                                Color.WHITE
                            else
                                itemView.context.resources.getColor(brand.baseColor)
                        } ?: itemView.context.resources.getColor(brand.baseColor)
                    )
                }
                (binding.routeLine as FrameLayout).background?.setColorFilter(
                    itemView.context?.let {
                        // Dark mode uses tintColor and light mode strongTintColor; with DST_OVER
                        // the color is painted behind the background's own pixels, so it shows
                        // only where the background is transparent.
                        if (AppPreferences.isDarkMode(it))
                            itemView.context.resources.getColor(brand.tintColor)
                        else
                            itemView.context.resources.getColor(brand.strongTintColor)
                    } ?: itemView.context.resources.getColor(brand.strongTintColor),
                    PorterDuff.Mode.DST_OVER
                )
                // The indicator drawable is loaded again from route_line_indicator_end on every
                // bind, so each row gets its own stroke color.
                val resources: Resources = (binding as FavoriteScheduledJourneyHolder).root.context.resources
                val color = resources.getColor(brand.baseColor, null)
                val background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.route_line_indicator_end,
                    null
                ) as GradientDrawable
                // mutate gives this drawable its own state, so setStroke below does not change
                // other drawables loaded from the same resource.
                background.mutate()
                // Converts 2 dp to pixels and truncates: at density 3.0 this is 6 px, and at 1.75
                // it is 3.5, which becomes 3.
                val strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    resources.displayMetrics
                ).toInt()
                background.setStroke(strokeWidth, color)
                (binding.originStopNameTextView as FrameLayout).background = background
                // The same base color fills serviceIconImageView's background and colors the
                // indicator's stroke.
                binding.serviceIconImageView.setBackgroundColor(color)
                (binding.favoriteIconImageView as ImageView).setImageResource(brand.mapIcon)
                (binding.serviceIcon as FrameLayout).visibility = View.VISIBLE
                // The origin name goes to destinationIndicator and the destination name to
                // destinationIcon.
                binding.destinationIndicator.text = data.originStopName
                binding.destinationIcon.text = data.destinationStopName
                val moveButton = binding.buttonReorder
                val routeSelection = binding.destinationServicesContainer
                // Alpha is set to 0 before the view becomes VISIBLE, so the view does not flash at
                // full opacity before the fade to 1 starts.
                if (animated) {
                    // With these listeners cleared, taps on the row do nothing while the controls
                    // are shown; the else branch does not set them back.
                    setContentClickListener(null)
                    setContentLongClickListener(null)
                    (routeSelection as ImageView).alpha = 0f
                    (routeSelection as ImageView).visibility = View.VISIBLE
                    (routeSelection as ImageView).animate().alpha(1f)
                    (moveButton as ImageView).alpha = 0f
                    (moveButton as ImageView).visibility = View.VISIBLE
                    (moveButton as ImageView).animate().alpha(1f)
                } else {
                    (routeSelection as ImageView).visibility = View.GONE
                    (moveButton as ImageView).visibility = View.GONE
                    // Removes the drag listener that setTouchListener attaches to this same view
                    // for Tram.
                    routeSelection.setOnTouchListener(null)
                }
            }

            Variant.Schedule -> {
                val data = (item.favorite.favoriteData as ServiceMapFavoriteData)
                val brand = styleResolver.getLine(data.serviceId)
                ((binding as FavoriteScheduleBinding).serviceIconBackground as TextView).text = data.name ?: data.title
                binding.rootLayout.context.let { context ->
                    if (AppPreferences.isDarkMode(context)) {
                        // In light mode no filter is applied, and if the container is null nothing
                        // is tinted.
                        val backgroundCircle = (binding.serviceIconContainer as CardView?)?.background
                        backgroundCircle?.setColorFilter(
                            binding.rootLayout.context.resources.getColor(brand.tintColor),
                            PorterDuff.Mode.DST_OVER
                        )
                    }
                }
                val markerResource = brand.lineIcon
                binding.favoriteIconImageView.setImageResource(markerResource)
                // Glide loads the icon URL asynchronously and ties the request to this view, so a
                // later load into the same view replaces it.
                Glide.with(binding.serviceIconImageView)
                    .load(data.iconUrl)
                    .into(binding.serviceIconImageView)
                val textColor = brand.baseColor
                binding.nameTextView.setTextColor(
                    binding.nameTextView.context.resources.getColor(textColor)
                )
                // The flag passed is brand.isCodeShown as it stands: true shows nameTextView and
                // false removes it.
                setSecondaryTextVisible(brand.isCodeShown)
                val removeButton = binding.buttonDelete
                val moveButton = binding.buttonReorder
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
                    // Only the reorder handle's touch listener is cleared; the delete button keeps
                    // the click listener from setClickListener while it is GONE.
                    moveButton.setOnTouchListener(null)
                }
            }

            Variant.Stop -> {
                val data = (item.favorite.favoriteData as StopFavoriteData)
                // Stop favorites look up their style by data.style rather than by a service id.
                val brand = styleResolver.getLine(data.style)
                (binding as FavoriteBinding).favoriteNameTextView.text = data.name
                // The display code goes to favoriteCodeTextView in the brand base color, and its
                // visibility follows brand.isCodeShown.
                val displayCode = data.displayCode
                binding.favoriteCodeTextView.also { stopNumberView ->
                    stopNumberView.text = displayCode
                    binding.rootLayout.context.let { context ->
                        if (AppPreferences.isDarkMode(context)) {
                            // The safe call skips the tint when serviceIconBackground is null.
                            val backgroundCircle = binding.serviceIconBackground?.background
                            backgroundCircle?.setColorFilter(
                                binding.rootLayout.context.resources.getColor(brand.tintColor),
                                PorterDuff.Mode.DST_OVER
                            )
                        }
                    }
                    val markerResource = brand.lineIcon
                    binding.serviceIconImageView.setImageResource(markerResource)
                    val textColor = brand.baseColor
                    stopNumberView.setTextColor(stopNumberView.context.resources.getColor(textColor))
                    // Here the flag shows or hides favoriteCodeTextView, the view that was just
                    // filled with the display code.
                    setSecondaryTextVisible(brand.isCodeShown)
                }
                val removeButton = binding.buttonDelete
                val moveButton = binding.buttonReorder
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
     * The listener goes on the whole row: root for Tram and rootLayout for the others. Passing
     * null removes it, which is how bind turns off row taps.
     */
    override fun setContentClickListener(listener: FavoriteClickListener?) {
        when (variant) {
            Variant.Tram -> binding.let {
                (it as FavoriteScheduledJourneyHolder).root.setOnClickListener(listener)
            }

            Variant.Stop -> binding.let {
                (it as FavoriteBinding).rootLayout.setOnClickListener(listener)
            }

            Variant.Schedule -> binding.let {
                (it as FavoriteScheduleBinding).rootLayout.setOnClickListener(listener)
            }
        }
    }

    /**
     * Same targets as setContentClickListener, so both kinds of tap are turned on and off on the
     * same view.
     */
    override fun setContentLongClickListener(listener: RowLongClickListener?) {
        when (variant) {
            Variant.Tram -> binding.let {
                (it as FavoriteScheduledJourneyHolder).root.setOnLongClickListener(listener)
            }

            Variant.Stop -> binding.let {
                (it as FavoriteBinding).rootLayout.setOnLongClickListener(listener)
            }

            Variant.Schedule -> binding.let {
                (it as FavoriteScheduleBinding).rootLayout.setOnLongClickListener(listener)
            }
        }
    }

    /**
     * Attaches the drag listener to the view that bind shows as the reorder control:
     * destinationServicesContainer for Tram and buttonReorder for the others.
     */
    override fun setTouchListener(touchListener: RowTouchListener?) {
        when (variant) {
            Variant.Tram -> ((binding as FavoriteScheduledJourneyHolder).destinationServicesContainer as ImageView).setOnTouchListener(touchListener)

            Variant.Schedule -> (binding as FavoriteScheduleBinding).buttonReorder.setOnTouchListener(touchListener)

            Variant.Stop -> (binding as FavoriteBinding).buttonReorder.setOnTouchListener(touchListener)
        }
    }

    /**
     * Attaches the row action listener to buttonReorder for Tram and to buttonDelete for Schedule
     * and Stop.
     */
    override fun setClickListener(listener: FavoriteClickListener?) {
        when (variant) {
            Variant.Tram -> ((binding as FavoriteScheduledJourneyHolder).buttonReorder as ImageView).setOnClickListener(listener)

            Variant.Stop -> (binding as FavoriteBinding).buttonDelete.setOnClickListener(listener)

            Variant.Schedule -> (binding as FavoriteScheduleBinding).buttonDelete.setOnClickListener(listener)
        }
    }

    /**
     * Any variant other than Schedule is cast to FavoriteBinding; in this file it is called only
     * from the Schedule and Stop branches of bind.
     */
    fun setSecondaryTextVisible(visible: Boolean) {
        when (variant) {
            Variant.Schedule -> (binding as FavoriteScheduleBinding).let {
                if (visible) {
                    it.nameTextView.visibility = View.VISIBLE
                } else {
                    it.nameTextView.visibility = View.GONE
                }
            }

            else -> (binding as FavoriteBinding).let {
                if (visible) {
                    it.favoriteCodeTextView.visibility = View.VISIBLE
                } else {
                    it.favoriteCodeTextView.visibility = View.GONE
                }
            }
        }
    }
}
