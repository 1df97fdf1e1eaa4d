package o4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.Adapter under the short member names the journey list uses: a item count, c view
 * type, f bind, h create (from the RecyclerView itself).
 */
abstract class l0_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun a(): Int

    open fun c(position: Int): Int = 0

    abstract fun f(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun h(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int = a()

    override fun getItemViewType(position: Int): Int = c(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = f(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        h(parent as RecyclerView, viewType)
}
