package app.timelist.adapter.message

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeListMessageBinding
import app.route.LineInfo

/** Holds a message row; margin is the spinner's full vertical margin from the layout. */
class TimeListMessageViewHolder(val binding: TimeListMessageBinding, val network: LineInfo) :
    RecyclerView.ViewHolder(binding.root) {
    val margin: Int = (binding.progressBar.layoutParams as LinearLayout.LayoutParams).topMargin
}
