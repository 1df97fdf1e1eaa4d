package app.transfer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds a row with nothing to bind. */
class TransferViewHolder(view: View) : RecyclerView.ViewHolder(view)
