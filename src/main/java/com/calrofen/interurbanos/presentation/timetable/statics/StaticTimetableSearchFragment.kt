/*
 * Searches services by name for static timetables and, once one is picked, asks which direction to
 * open. The base search fragment supplies the input, the adapter and its cursor. This subclass
 * builds a ServiceAdapter whose row clicks go to showServiceDialog, and openFirstResult sends the
 * first row to the same dialog. The dialog lists destination then origin, and the chosen index
 * becomes direction 1 or 2 for navigateToDetail. The companion open passes the service ids in a
 * bundle under KEY_ARGUMENT_SERVICE_IDS.
 */
package com.calrofen.interurbanos.presentation.timetable.statics

import androidx.navigation.NavController
import android.database.Cursor
import android.os.Bundle
import android.view.View
import navigation.navigateTo as navigateToDetail
import prefs.AppPreferences
import app.reporting.CrashReporter
import app.route.TransitNetwork
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.t51
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.presentation.MainActivity
import app.autocomplete.ui.AutocompleteServiceAdapter as ServiceAdapter
import search.fragment.AbstractServiceSearchFragment

class StaticTimetableSearchFragment : AbstractServiceSearchFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchInput?.hint = getString(R.string.hint_service_name)
    }

    override fun getToolbarColor(): Int = R.color.window_background

    override fun getSubtitle() = ""

    override fun getScreenName() = "schedules_search"

    override fun getTransportHeader() = (style as TransitNetwork).createEntry()

    override fun isLightStatusBar(): Boolean {
        // Falls back to a light status bar when the fragment has no context; with a context it is
        // light only outside dark mode.
        return context?.run {
            !AppPreferences.isDarkMode(this)
        } ?: true
    }

    override fun openFirstResult() {
        val count = adapter?.itemCount
        if (count!! > 0) {
            val adapter = adapter as ServiceAdapter
            // The adapter's cursor is shared with list binding, so its position is saved, moved to
            // row 0 for the read, then put back.
            val previousPosition = adapter.cursor.position

            adapter.cursor.moveToPosition(0)
            val service: Service = e_2.R(
                adapter.cursor,
            )
            adapter.cursor.moveToPosition(previousPosition)

            showServiceDialog(service)
        }
    }

    override fun createAdapter(data: Cursor) = ServiceAdapter(
        requireContext(),
        data,
    ).apply {
        // A row click opens the same dialog that openFirstResult opens for row 0.
        itemClickHandler = ::showServiceDialog
    }

    fun showServiceDialog(service: Service) {
        CrashReporter.logEvent(
            "TimetableSearchFragment",
            "Open service list for timetables: ${getString(style.title)} name: ${service.name}",
        )

        MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(getString(R.string.dialog_title_search_service) + " (${service.name})")
            setCancelable(true)

            @Suppress("UNCHECKED_CAST")
            setItems(arrayOf(service.destination, service.origin) as Array<CharSequence>) { dialog, index ->
                dialog.dismiss()

                // Picking the destination (index 0) opens direction 1, and picking the origin
                // (index 1) opens direction 2.
                if (index == 0) {
                    navigateToDetail(
                        (activity as MainActivity).navigator,
                        service,
                        1,
                    )
                } else {
                    navigateToDetail(
                        (activity as MainActivity).navigator,
                        service,
                        2,
                    )
                }
            }
        }.create().show()

        t51.s(context, searchInput)
    }

    companion object {
        /** Opens the timetable search over these services (their style ids). */
        fun open(navController: NavController?, serviceIds: ArrayList<Int>) {
            val bundle = Bundle()
            bundle.putIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS", serviceIds)
            // With a null navController nothing happens, because navigate is only reached through
            // the safe call.
            navController?.navigate(R.id.actionToStaticTimetableSearch, bundle)
        }
    }
}
