package app.timetable2

import android.view.View
import app.mapping.toTract
import ui.ItemHolder

/**
 * A tap on a stop row of a line's stop list (TimelineCursorAdapter mode 1): the adapter's listener
 * gets the row's tract. This is app.bridge.ClickHandler's MODE_ROUTE_TAB_ITEM.
 */
class RouteTabItemClickListener(
    val adapter: TimelineCursorAdapter,
    val holder: ItemHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val start = adapter.cursor.position
        adapter.cursor.moveToPosition(holder.adapterPosition)
        val tract = adapter.cursor.toTract()
        adapter.cursor.moveToPosition(start)
        adapter.selectedHolder?.invoke(tract)
    }
}
