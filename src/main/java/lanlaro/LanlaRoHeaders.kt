package lanlaro

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding

/** A title row between groups of suggested stops. */
class LanlaRoHeader(val titleResId: Int)

class HeaderViewHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root)
