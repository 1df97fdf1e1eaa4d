/*
 * Lists the stops (tracts) of one service in one direction and filters them as the user types.
 * onCreate reads the service id, direction, style and schedule code from the arguments.
 * onQueryChanged restarts loader LOADER_ID with the text, onCreateLoader turns it into a content
 * provider query, and onLoadFinished builds a new TimelineCursorAdapter and shows or hides the
 * empty view. A row click or openFirstResult reaches openStopsList, which opens that stop's time
 * list. The schedule menu item instead rebuilds a Service from the arguments and opens its
 * timetable detail.
 */
package com.calrofen.interurbanos.presentation.timetables

import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.datastore.preferences.protobuf.o_2
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.analytics.events.AnalyticsEvent
import app.binding.SearchAutocompleteBinding
import app.mapping.toTract
import navigation.navigateTo as navigateToDetail
import navigation.findNavController
import prefs.AppPreferences
import app.provider.TransportsContract
import app.reporting.CrashReporter
import app.route.LineRegistry
import app.route.TransitNetwork
import app.text.SearchEscaper
import app.timelist.navigateToTimeList
import app.timetable2.TimelineCursorAdapter
import analytics.AnalyticsLogger
import analytics.Screen
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.data.model.Tract
import com.calrofen.interurbanos.presentation.MainActivity
import app.ui.cursor.BaseCursorFragment

class SearchTractAutocompleteFragment :
        BaseCursorFragment<Cursor, SearchAutocompleteBinding>() {

    private val styleResolver = LineRegistry()
    /**
     * Tract direction from the arguments, used both as a query bind argument and as the start
     * direction for the schedule menu item.
     */
    private var direction: Int = 0
    private var serviceId: Int = 0
    private var serviceName: String? = null
    private var serviceStyle: Int = 0
    private var serviceIdentifier: String? = null
    private var serviceOrigin: String? = null
    private var serviceDestination: String? = null
    /**
     * When this is null or empty the schedule menu item is hidden, so onOptionsItemSelected only
     * runs with a non-empty code.
     */
    private var scheduleCode: String? = null
    private var style: TransitNetwork? = null
    private var scheduleMenuItem: MenuItem? = null

    override fun getToolbarColor(): Int = R.color.window_background
    override fun getScreenName() = "tract_search"

    override fun getTransportHeader(): o_2? = null

    override fun isLightStatusBar(): Boolean {
        return context?.run {
            !AppPreferences.isDarkMode(this)
        } ?: true
    }

    override fun createBinding() = SearchAutocompleteBinding.inflate(layoutInflater)

    private var adapter: TimelineCursorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if there are no arguments. Missing int keys read as 0 and
        // missing string keys as null, per Bundle defaults.
        with(requireArguments()) {
            serviceStyle = getInt("KEY_SERVICE_STYLE")
            serviceName = getString("KEY_SERVICE_NAME")
            getString("KEY_SERVICE_TEXT")
            serviceId = getInt("KEY_SERVICE_ID")
            serviceIdentifier = getString("KEY_SERVICE_IDF")
            serviceOrigin = getString("KEY_SERVICE_ORIGIN")
            serviceDestination = getString("KEY_SERVICE_DESTINATION")
            style = styleResolver.getLine(serviceStyle)
            direction = getInt("KEY_TRACT_DIRECTION")
            scheduleCode = getString("KEY_SCHEDULE_CODE")
        }

        CrashReporter.logEvent(
            "SearchTractAutocomplete",
            String.format("Open search stop by track for service:%s serviceId:%d style:%d", serviceName, serviceId, serviceStyle)
        )

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tract_list, menu)

        scheduleMenuItem = menu.findItem(R.id.action_schedule)

        if (scheduleCode.isNullOrEmpty()) {
            scheduleMenuItem?.isVisible = false
        } else {
            scheduleMenuItem?.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_schedule -> {
            // Each string field is asserted with !!, so the item only works when name, identifier,
            // schedule code, origin and destination were all passed in the arguments.
            val data = Service(
                serviceId,
                serviceName!!,
                serviceStyle,
                serviceIdentifier!!,
                scheduleCode!!,
                serviceOrigin!!,
                serviceDestination!!,
                ""
            )

            // The stored direction is a tract direction, 1 or 2, as navigation expects: 1 stays 1
            // and anything else gives 2, the same split the static timetable dialog uses.
            val startDirection =
                if (direction == 1) 1 else 2
            navigateToDetail((activity as MainActivity).navigator, data, startDirection)
            true
        }
        else -> {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared search text, so the query is empty when the view is created again.
        searchInput?.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyListTextView?.text = getString(R.string.autocomplete_stop_not_found)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {

        // No rows shows the not-found message set in onViewCreated. Any rows hide it.
        if (data.count == 0) {
            binding.emptyListContainer.visibility = View.VISIBLE
        } else {
            binding.emptyListContainer.visibility = View.GONE
        }


        // A new adapter is built on every finished load instead of swapping the cursor, so the
        // click handler is set again each time.
        adapter = TimelineCursorAdapter(requireContext(), data, style).apply {
            selectedHolder = { tract ->
                openStopsList(tract as Tract)
            }
        }
        recyclerView?.adapter = adapter
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri =
            TransportsContract.Services.URI_FEED_ONBUS

        // This is absent when no query bundle is given, and then all stops of the service and
        // direction are listed in route order.
        val searchText = args?.getString("KEY_LOADER_QUERY_STRING")
        val projection = arrayOf(
            "ZDIRECTION",
            "ZORDER",
            "ZCODSTOP",
            "ZNAME",
            "ZCODLINES"
        )
        val bindArgs = ArrayList<String>()
        // The bind order matches the placeholders: service primary key, then direction, then the
        // optional name pattern.
        bindArgs.add(serviceId.toString())
        bindArgs.add(direction.toString())
        val selection: String
        val sortOrder: String
        if (searchText != null) {
            // GLOB uses * as its wildcard, so the escaped text is wrapped in * to match anywhere
            // in the lower-cased name. For example, typing plaza gives the pattern *plaza* after
            // escaping.
            bindArgs.add("*" + SearchEscaper.escape(searchText) + "*")
            selection = "ZSERVICE.Z_PK = ? AND ZDIRECTION = ? AND (lower(ZNAME) GLOB ?)"
            // With a filter, matching stops are ordered by route position and then by name.
            sortOrder = "ZORDER, ZNAME"
        } else {
            selection = "ZSERVICE.Z_PK = ? AND ZDIRECTION = ? "
            sortOrder = "ZORDER"
        }

        return CursorLoader(requireActivity(), uri, projection, selection, bindArgs.toTypedArray(), sortOrder)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Releases the adapter's cursor once the loader's data is no longer valid.
        adapter?.releaseCursor()
    }

    override fun onQueryChanged(newText: String) {
        openCursor(newText)
    }


    override fun openFirstResult() {
        val count = adapter?.itemCount
        if (count!! > 0) {
            val adapter = adapter!!
            // This uses the same save, read row 0 and restore step as the static timetable search,
            // then follows the same path as a row click.
            val previousPosition = adapter.cursor.position

            adapter.cursor.moveToPosition(0)
            val tract: Tract = adapter.cursor.toTract()
            adapter.cursor.moveToPosition(previousPosition)

            openStopsList(tract)
        }
    }

    private fun openCursor(newText: String) {
        val loaderManager = LoaderManager.getInstance(this)
        val bundle = Bundle()
        bundle.putString("KEY_LOADER_QUERY_STRING", newText)
        // restartLoader drops the previous query for LOADER_ID, so each change starts a new load
        // and onLoadFinished replaces the adapter.
        loaderManager.restartLoader(LOADER_ID, bundle, this)
    }

    fun openStopsList(tract: Tract) {
        // style!! needs the style resolved in onCreate. The stop code and the network type
        // together pick the time list.
        navigateToTimeList(findNavController(), tract.codStop, style!!.type)

        CrashReporter.logEvent(
            "SearchTractAutocomplete", "Open stops list from service " + serviceName + " to stop: " + tract.codStop
        )
        AnalyticsLogger.send(AnalyticsEvent(Screen.tract_search, tract.codStop, 26))
        t51.s(requireContext(), searchInput)


    }

    companion object {

        const val LOADER_ID = 0
    }
}
