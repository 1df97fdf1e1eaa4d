package app.favorites.ui2

import android.view.View

/**
 * A long press on a row starts editing the favourites, as the edit action does.
 */
class RowLongClickListener(private val adapter: TimeListMenu, private val model: FavoriteListItem) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val fragment = adapter.actionCallback?.fragment ?: return false
        val editItem = fragment.editMenuItem ?: return false
        return fragment.onOptionsItemSelected(editItem)
    }
}
