/*
 * Feeds a dropdown of stop suggestions from a cursor. newView inflates the item layout, and
 * bindView maps the current row through StopCursorMapper, resolves its style in the LineRegistry,
 * then fills the icon, the name and a flow layout of lines. convertToString reduces a row to the
 * stop name.
 */
package app.stopinput.loader

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.route.LineRegistry
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.view.ServicesFlowLayout
import stops.StopCursorMapper

class StopSuggestionAdapter(context: Context, cursor: Cursor) : CursorAdapter(context, cursor, 0) {

    /**
     * Each adapter has its own registry, and bindView resolves every stop's style key through it.
     */
    @JvmField
    val styles = LineRegistry()

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val adapterLayout = LayoutInflater.from(context).inflate(R.layout.item_dropdown_autocomplete, parent, false) as ViewGroup
        return adapterLayout
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val stop = StopCursorMapper.map(cursor)
        val style = styles.getLine(stop.style)

        // Id of the required child view being looked up, reported if it is missing
        var missingId = R.id.originStopNameTextView
        val originStopNameTextView = view.findViewById<TextView>(R.id.originStopNameTextView)
        if (originStopNameTextView != null) {
            missingId = R.id.serviceImageView
            val serviceImageView = view.findViewById<ImageView>(R.id.serviceImageView)
            if (serviceImageView != null) {
                missingId = R.id.servicesContainerList
                val flow = view.findViewById<ServicesFlowLayout>(R.id.servicesContainerList)
                if (flow != null) {
                    // The item layout's root must be a LinearLayout
                    view as LinearLayout

                    serviceImageView.setImageResource(style.lineIcon)
                    originStopNameTextView.setText(stop.name)

                    // Recycled item views still hold chips from the last stop bound to them, so
                    // these are cleared first.
                    flow.removeAllViews()
                    flow.visibility = View.VISIBLE
                    flow.setServiceTextRightMargin(16)
                    flow.setServiceTextBottomMargin(16)
                    flow.setMinWidth(context.resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width))

                    val servicesMaxPerRow = 4

                    flow.setLines(style, stop.lines, servicesMaxPerRow)
                    return
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convertToString(cursor: Cursor): CharSequence {
        return StopCursorMapper.map(cursor).name
    }

    /**
     * CursorAdapter's own getView picks between newView and bindView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getView(position, convertView, parent)
    }

}
