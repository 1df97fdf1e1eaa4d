package mh

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter base of the app's lists: subclasses create their rows from the RecyclerView
 * itself. The flags and mode are the ones each list was built with.
 */
abstract class BaseRecyclerAdapter(val isE: Boolean = false, val isA: Boolean = false, val mode: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
