package app.timetable2

import android.view.View
import stops.StopCursorMapper

/**
 * A tap on a stop row of a stop list (TimelineCursorAdapter mode 0): the adapter's listener gets
 * the row's stop. This is app.bridge.ClickHandler's MODE_TAB_ITEM.
 */
class TabItemClickListener(
    val adapter: TimelineCursorAdapter,
    val holder: ServiceViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.cursor.moveToPosition(holder.adapterPosition)
        val start = adapter.cursor.position
        val stop = StopCursorMapper.map(adapter.cursor)
        adapter.cursor.moveToPosition(start)
        adapter.selectedHolder?.invoke(stop)
    }
}
