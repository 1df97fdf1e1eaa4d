package app.favorites.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calrofen.interurbanos.R

/**
 * A favourites row: binds one item, in or out of edit mode, and takes the row's listeners (open,
 * long press, drag handle, delete button) under both the adapter's names and the binders' names.
 */
abstract class BaseFavoriteBinder(val rootBinding: ViewBinding) : RecyclerView.ViewHolder(rootBinding.root) {
    val divider: View
        get() = itemView.findViewById<View>(R.id.itemDivider)!!

    abstract fun bind(item: FavoriteListItem, animated: Boolean)

    open fun setContentClickListener(listener: FavoriteClickListener?) {}

    open fun setContentLongClickListener(listener: RowLongClickListener?) {}

    open fun setTouchListener(touchListener: RowTouchListener?) {}

    open fun setClickListener(listener: FavoriteClickListener?) {}

    open fun setOnItemClickListener(listener: FavoriteClickListener?) = setContentClickListener(listener)

    open fun setOnItemLongClickListener(listener: RowLongClickListener?) = setContentLongClickListener(listener)

    open fun setOnDragTouchListener(listener: RowTouchListener?) = setTouchListener(listener)

    open fun setOnReorderListener(listener: FavoriteClickListener?) = setClickListener(listener)
}
