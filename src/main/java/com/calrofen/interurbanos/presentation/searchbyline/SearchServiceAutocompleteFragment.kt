/*
 * A search screen that lists services matching the query through an autocomplete cursor adapter,
 * and opens a dialog offering the two directions of the service the user picks. createAdapter
 * sends each item click to showServiceDialog, and openFirstResult reaches the same dialog for the
 * cursor's first row. The chosen direction goes through showStopListFragment, which hands the
 * service and a reverse flag to a DialogClickHandler.
 */
package com.calrofen.interurbanos.presentation.searchbyline

import android.content.DialogInterface
import android.database.Cursor
import androidx.datastore.preferences.protobuf.o_2
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Service
import search.fragment.AbstractServiceSearchFragment
import app.alerts.DialogBuilder
import app.autocomplete.ui.AutocompleteServiceAdapter as ServiceAdapter
import app.reporting.CrashReporter
import app.ui2.DialogClickHandler

class SearchServiceAutocompleteFragment : AbstractServiceSearchFragment() {

    override fun getSubtitle(): String = getString(R.string.title_code_query_by_service)

    override fun getScreenName(): String {
        return "tract_service_search"
    }

    override fun getTransportHeader(): o_2? {
        return null
    }

    /**
     * Called with the search cursor. The adapter's click handler is set to showServiceDialog, so
     * tapping a row opens the direction dialog for that service.
     */
    override fun createAdapter(data: Cursor): ServiceAdapter {
        val autocompleteServiceIdAdapter = ServiceAdapter(requireContext(), data)
        autocompleteServiceIdAdapter.itemClickHandler = this::showServiceDialog
        return autocompleteServiceIdAdapter
    }

    fun showServiceDialog(service: Service) {
        CrashReporter.logEvent(
                "SearchServiceAutocomplete",
                "Open stops list for service transport: " + getString(style.title) + " name: " + service.name)
        val dialog = DialogBuilder(requireActivity())
        dialog.setTitle(getString(R.string.dialog_title_search_service) + " (" + service.name + ")")
        dialog.setCancelable(true)
        // Item order matters: position 0 is the destination and position 1 is the origin. The
        // listener below relies on this order and maps index 1 to reverse = true.
        val items = arrayOf<CharSequence?>(service.destination, service.origin)
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> showStopListFragment(false, service)
                1 -> showStopListFragment(true, service)
                else -> showStopListFragment(false, service)
            }
        }
        dialog.setItems(items, listener)
        dialog.create().show()
        t51.s(context, searchInput)
    }

    /**
     * Reads row 0 without moving the list. The cursor position is saved, the cursor moves to 0 so
     * a Service can be built from it, and then the old position is restored. With a count of 0
     * nothing happens.
     */
    override fun openFirstResult() {
        // The adapter must already be set, because the !! throws when adapter is null.
        val count = adapter?.count!!
        if (count > 0) {
            val adapter = adapter as ServiceAdapter

            val currentPos = adapter.cursor.position
            adapter.cursor.moveToPosition(0)
            val service = e_2.R(adapter.cursor)
            adapter.cursor.moveToPosition(currentPos)
            showServiceDialog(service)
        }
    }

    /** Opens the stops of the service's tract towards its destination, or its origin when reverse. */
    fun showStopListFragment(reverse: Boolean, service: Service) =
        DialogClickHandler(this, 3, service).onClick(null, if (reverse) 1 else 0)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
