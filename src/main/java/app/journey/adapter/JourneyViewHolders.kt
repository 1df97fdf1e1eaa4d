package app.journey.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteScheduledJourneyHolder
import app.binding.ScheduledJourneyTransferBinding
import app.binding.StopSearchItemHolder
import app.route.LineInfo

/** A journey without transfers. */
class ScheduledJourneyViewHolder(val binding: StopSearchItemHolder, val network: LineInfo) :
    RecyclerView.ViewHolder(binding.root)

/** A journey with one transfer, or none where empty journeys are kept. */
class OneTransferViewHolder(val binding: ScheduledJourneyTransferBinding, val network: LineInfo) :
    RecyclerView.ViewHolder(binding.root)

/** A journey with two transfers. */
class TwoTransfersViewHolder(val binding: FavoriteScheduledJourneyHolder, val network: LineInfo) :
    RecyclerView.ViewHolder(binding.root)

/** The journey rows' bindings keep their text views typed as View; these reach them as TextViews. */
internal var View.text: CharSequence
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

internal fun View.setTextColor(color: Int) = (this as TextView).setTextColor(color)
