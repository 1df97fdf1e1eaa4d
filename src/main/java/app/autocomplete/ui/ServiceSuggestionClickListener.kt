package app.autocomplete.ui

import android.view.View
import com.bumptech.glide.e_2

/**
 * A tap on a row of the service search: the adapter's handler gets the row's service. This is
 * app.bridge.ClickHandler's MODE_SERVICE_SUGGESTION.
 */
class ServiceSuggestionClickListener(
    val adapter: AutocompleteServiceAdapter,
    val holder: ServiceViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val start = adapter.cursor.position
        adapter.cursor.moveToPosition(holder.adapterPosition)
        val service = e_2.R(adapter.cursor)
        adapter.cursor.moveToPosition(start)
        adapter.itemClickHandler?.invoke(service)
    }
}
