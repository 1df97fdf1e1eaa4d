package app.route.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteScheduledJourneyHolder
import app.route.LineInfo

/** A last visited scheduled journey's row, drawn in its service's line. */
class JourneyViewHolder(val binding: FavoriteScheduledJourneyHolder, val line: LineInfo) :
    RecyclerView.ViewHolder(binding.root)
