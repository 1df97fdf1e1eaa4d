/*
 * Builds the info window for a bike station marker from JSON held by the window. context, deps and
 * theme must be set before getView: a null context returns null, and an unset lateinit throws. The
 * first call inflates the layout and caches both the root view and the binding; each call then
 * decodes a BikesMarkerInfo from the window data and refills the name, the number badge, one icon
 * and count pair each for docked bikes and free bases, and the favorite icon. Because the same
 * view objects serve every marker, each call resets everything it shows.
 */
package app.bikes.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.NewsItemBinding
import map.InfoWindowHolder
import app.route.LineInfo
import app.route.TransitNetwork
import prefs.AppPreferences
import app.stop.info.StopViewAdapter
import m7.c_2
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.R
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.gson.Gson

internal class BikeMarkerRenderer : StopViewAdapter {

    /**
     * Decodes the window data on each getView call; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deps: Gson
    var context: Context? = null
    /**
     * Cast to TransitNetwork at every use, so any other LineInfo type makes getView throw
     * ClassCastException.
     */
    lateinit var theme: LineInfo

    var markerView: View? = null
    /**
     * Stays null until the first successful getView, after which every call reuses it.
     */
    var itemViews: NewsItemBinding? = null

    override fun getView(infoWindow: InfoWindowHolder): View? {
        val context = this.context ?: return null

        // The marker layout is inflated once and reused for every marker
        if (markerView == null) {
            val inflater = LayoutInflater.from(context)
            // Inflated with no parent, so the root carries no parent-derived layout params.
            val view = inflater.inflate(R.layout.marker_bike_station, null)
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val bikeItemsContainer = ViewBindings.findChildViewById(view, R.id.bikeItemsContainer) as LinearLayout?
                ?: missingView(R.id.bikeItemsContainer)
            val favoriteImageView = ViewBindings.findChildViewById(view, R.id.favoriteImageView) as ImageView?
                ?: missingView(R.id.favoriteImageView)
            val infoContainer = ViewBindings.findChildViewById(view, R.id.infoContainer) as RelativeLayout?
                ?: missingView(R.id.infoContainer)
            val stationNameTextView = ViewBindings.findChildViewById(view, R.id.stationNameTextView) as TextView?
                ?: missingView(R.id.stationNameTextView)
            val stationNumberTextView = ViewBindings.findChildViewById(view, R.id.stationNumberTextView) as TextView?
                ?: missingView(R.id.stationNumberTextView)
            itemViews = NewsItemBinding(
                view as RelativeLayout,
                bikeItemsContainer,
                favoriteImageView,
                infoContainer,
                stationNameTextView,
                stationNumberTextView
            )
            (itemViews!!.newsItemDescriptionTextView as TextView).setTextColor(context.resources.getColor(R.color.white))
            val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
            drawable.mutate()
            // Only applies on the first inflation; the block further down replaces this badge
            // background on every call.
            drawable.setColor(context.resources.getColor((theme as TransitNetwork).baseColor))
            (itemViews!!.newsItemDescriptionTextView as TextView).setBackground(drawable)
            markerView = view
        }
        val data = infoWindow.getData()
        // Expects the JSON form of BikesMarkerInfo that BikeFavoriteCallback stores with setData.
        val index = deps.fromJson(data, BikesMarkerInfo::class.java)
        itemViews?.newsItemDateTextView?.setText(index.station.name)
        // Only in light mode is the number recolored; in dark mode the text keeps its current
        // color.
        if (!AppPreferences.isDarkMode(context)) {
            (itemViews?.newsItemDescriptionTextView as TextView?)?.setTextColor(context.resources.getColor((theme as TransitNetwork).baseColor))
        }
        (itemViews?.newsItemDescriptionTextView as TextView?)?.setText(index.station.bikeStationInfo.number)
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
        drawable.mutate()
        drawable.setColor(ResourcesCompat.getColor(context.resources, (theme as TransitNetwork).tintColor, null))
        (itemViews?.newsItemDescriptionTextView as TextView?)?.setBackground(drawable)
        // Both results are truncated with toInt and used as pixel sizes: the icon's width and
        // height, and the gap between each icon and its count.
        val iconSize = c_2.o(context, 20f)
        val textMargin = c_2.o(context, 3f)
        (itemViews?.newsImage as LinearLayout?)?.removeAllViews()
        val bikeStationInfo = index.station.bikeStationInfo
        val bikeStatues = arrayOf(
            BikeStatusView(R.drawable.ic_bike_bw, Integer.valueOf(bikeStationInfo.dockBikes).toString()),
            BikeStatusView(R.drawable.ic_bike_dock, Integer.valueOf(bikeStationInfo.freeBases).toString())
        )
        // The first icon gets a left margin of 0, then itemMargin takes the value derived from 10,
        // so with two entries the second icon is separated from the first count by that gap.
        var itemMargin = 0f
        for (data in t51.b(*bikeStatues)) {
            val layoutParams = LinearLayout.LayoutParams(iconSize.toInt(), iconSize.toInt())
            layoutParams.setMargins(itemMargin.toInt(), 0, 0, 0)
            if (itemMargin == 0f) {
                itemMargin = c_2.o(context, 10f)
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            val imageView = ImageView(context)
            imageView.setLayoutParams(layoutParams)
            imageView.setImageResource(data.iconRes)
            imageView.setImageTintList(ColorStateList.valueOf(context.resources.getColor(R.color.primary_text)))
            (itemViews?.newsImage as LinearLayout?)?.addView(imageView)
            val textParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textParams.setMargins(textMargin.toInt(), 0, 0, 0)
            textParams.gravity = Gravity.CENTER_VERTICAL
            val textView = TextView(context)
            textView.setLayoutParams(textParams)
            textView.setText(data.text)
            textView.setTextColor(context.resources.getColor((theme as TransitNetwork).baseColor))
            // The float overload of setTextSize uses sp, so the counts scale with the user's font
            // size; style 0 is Typeface.NORMAL.
            textView.setTextSize(16.0f)
            textView.setTypeface(Typeface.create("sans-serif-medium", 0))
            (itemViews?.newsImage as LinearLayout?)?.addView(textView)
        }
        // The icon is set in both branches so a reused view never shows the previous marker's
        // favorite state.
        if (index.favorite != null) {
            (itemViews?.newsImageContainer as ImageView?)?.setImageResource(R.drawable.ic_favorite)
        } else {
            (itemViews?.newsImageContainer as ImageView?)?.setImageResource(R.drawable.ic_favorite_border)
        }
        (itemViews?.newsImageContainer as ImageView?)?.drawable?.let {
            // Tints whichever heart icon was just set, using the network's base color.
            DrawableCompat.setTint(it, context.resources.getColor((theme as TransitNetwork).baseColor))
        }
        return markerView
    }

    /**
     * Does nothing; the cached view and binding survive and are refilled on the next getView.
     */
    override fun reset() {}
}
