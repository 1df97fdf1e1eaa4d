package app.timelist

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextHolder

/** Holds a section title row. */
class TimeListHeaderViewHolder(val binding: FrameTextHolder) : RecyclerView.ViewHolder(binding.root)
