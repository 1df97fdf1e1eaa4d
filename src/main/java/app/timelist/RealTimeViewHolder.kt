package app.timelist

import androidx.recyclerview.widget.RecyclerView
import app.binding.RealTimeItemHolder

/** Holds one real-times row. */
class RealTimeViewHolder(val binding: RealTimeItemHolder) : RecyclerView.ViewHolder(binding.root)
