package app.favorites.ui2

import android.view.MotionEvent
import android.view.View

/**
 * On a row's drag handle: pressing it starts dragging the row.
 */
class RowTouchListener(private val adapter: TimeListMenu, private val holder: BaseFavoriteBinder) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.actionCallback?.fragment?.concatAdapter?.startDrag(holder)
        }
        return false
    }
}
