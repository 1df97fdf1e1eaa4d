package ui

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] dp below each row of a list shown by the fragment [context].
 */
class SpacingItemDecoration(val spacing: Int, val context: Fragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (spacing * context.resources.displayMetrics.density).toInt()
    }
}
