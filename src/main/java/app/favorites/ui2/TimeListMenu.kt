package app.favorites.ui2

import androidx.recyclerview.widget.RecyclerView
import app.favorites.ui.AdapterListener
import app.favorites.ui.FavoritesActionModeCallback
import app.task.FavoritesTask
import java.util.Collections

/**
 * Base of the favourites list adapter: the rows, edit mode, the edit-mode callback that rows report
 * to, and drag-to-reorder, whose new order is stored when the row is dropped.
 */
abstract class TimeListMenu : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterListener {
    @JvmField
    val items: MutableList<FavoriteListItem> = ArrayList()

    val favoriteModelsList: MutableList<FavoriteListItem>
        get() = items

    @JvmField
    var editMode = false

    val isEditMode: Boolean
        get() = editMode

    var actionCallback: FavoritesActionModeCallback? = null

    override fun getItemCount(): Int = items.size

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onItemMove(from: Int, to: Int) {
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
    }

    override fun onItemDropped() {
        val store = actionCallback?.fragment?.presenter?.localStore?.store ?: return
        FavoritesTask(store, items.map { it.favorite }, 28).run()
        refresh()
    }
}
