package app.ui.adapter

import android.database.Cursor
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list over the rows of a loader's cursor: row i is bound with the cursor moved to i. Once
 * released (the loader dropped the cursor) the list is empty.
 */
abstract class CursorAdapterBase(val cursor: Cursor) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var released = false

    val count: Int
        get() = itemCount

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder?

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        cursor.moveToPosition(position)
        onBindViewHolder(holder, cursor)
    }

    override fun getItemCount(): Int = if (released) 0 else cursor.count

    fun count(): Int = itemCount

    fun release() {
        released = true
        notifyDataSetChanged()
    }

    fun reset() = release()

    fun releaseCursor() = release()
}
