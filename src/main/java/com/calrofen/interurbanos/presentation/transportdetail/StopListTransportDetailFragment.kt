/*
 * Shows a searchable, name-sorted list of stops for one or more service ids passed in the
 * navigation arguments, styled by the line that the first id resolves to. onCreate resolves that
 * style. onViewCreated uses it to tint the headers and fill the menu buttons and the single option
 * button. onCreateLoader builds a cursor query filtered by ZSTYLE over every id, and each typed
 * query restarts loader 0 with the new text. onLoadFinished installs a fresh timeline adapter
 * whose selection, like openFirstResult, ends in openStop. The lateinit style must be set in
 * onCreate before any view or title callback reads it.
 */
package com.calrofen.interurbanos.presentation.transportdetail

import app.timetable2.TimelineCursorAdapter
import analytics.AnalyticsLogger
import analytics.Screen
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.iterator
import androidx.datastore.preferences.protobuf.o_2
import app.ui.cursor.BaseCursorFragment
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.transportdetail.view.TransportDetailButton
import provider.StopContractUris
import app.binding.TransportDetailBinding
import app.analytics.events.AnalyticsEvent
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.loader.app.LoaderManager
import androidx.navigation.NavController
import stops.StopCursorMapper
import navigation.findNavController
import prefs.AppPreferences
import app.reporting.CrashReporter
import androidx.core.content.res.ResourcesCompat
import app.route.LineRegistry
import app.route.TransitNetwork
import app.text.SearchEscaper
import app.sessions.TransportHelper
import androidx.core.widget.ImageViewCompat
import menu.MenuItem2

class StopListTransportDetailFragment : BaseCursorFragment<Cursor, TransportDetailBinding>() {
    companion object {
        private const val TAG = "StopListTransportDetail"
        private const val KEY_ARGUMENT_SERVICE_IDS = "KEY_ARGUMENT_SERVICE_IDS"
        private const val KEY_LOADER_QUERY_STRING = "KEY_LOADER_QUERY_STRING"

        /** Opens the stop list of these services (their ZSTYLE ids); the first one styles it. */
        fun openStopList(navController: NavController?, services: ArrayList<Int>) {
            val bundle = Bundle()
            bundle.putIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS, services)
            // Navigation is skipped when the controller is null. The ids travel as an integer list
            // under KEY_ARGUMENT_SERVICE_IDS, and onCreate reads them back.
            navController?.navigate(R.id.actionToStopList, bundle)
        }
    }

    /**
     * Rebuilt on every finished load; openFirstResult reads its cursor and onLoaderReset resets
     * it.
     */
    private var timelineAdapter: TimelineCursorAdapter? = null
    /**
     * Each id becomes one ZSTYLE clause in styleSelection.
     */
    private var servicesIds: ArrayList<Int>? = null
    private lateinit var style: TransitNetwork
    /**
     * Also used in onCreateLoader to look up every id's line and pick the content URI.
     */
    private var styleResolver: LineRegistry = LineRegistry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            servicesIds = requireArguments().getIntegerArrayList(KEY_ARGUMENT_SERVICE_IDS)
            styleResolver = LineRegistry()
            // Only the first id picks the style; any further ids only widen the query.
            style = styleResolver.getLine(servicesIds!![0])
            val openTransport = "Open for " + getString(style.title)
            CrashReporter.logEvent(TAG, openTransport)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On this screen the search field and the result list are always made visible.
        binding.inputTextContainer.visibility = View.VISIBLE
        binding.autocompleteRecyclerView.visibility = View.VISIBLE

        binding.stopSearchHeaderTitleTextView?.let {
            it.backgroundTintList = ResourcesCompat.getColorStateList(resources, style.tintColor, null)
        }
        binding.transportMenuHeader?.let {
            it.backgroundTintList = ResourcesCompat.getColorStateList(resources, style.tintColor, null)
        }

        // A null stops list hides the whole menu container.
        val stops = style.stops as List<MenuItem2>?
        if (stops == null) {
            binding.transportMenuContainer.visibility = View.GONE
        } else {
            // Buttons are matched to items by child index. With 4 children and 2 items, children 0
            // and 1 get items 0 and 1, and children 2 and 3 are hidden.
            for (view in binding.transportMenu) {
                // The cast requires every child of transportMenu to be a TransportDetailButton.
                val button = view as TransportDetailButton
                val menuIndex = binding.transportMenu.indexOfChild(view)
                if (menuIndex > stops.size - 1) {
                    button.visibility = View.GONE
                } else {
                    button.setIcon(stops[menuIndex].icon)
                    button.setTitle(stops[menuIndex].title)

                    // Dark mode uses strongTintColor. Without a context it falls back to tintColor.
                    val iconColor = context?.let {
                        if (AppPreferences.isDarkMode(it)) {
                            resources.getColor(style.strongTintColor)
                        } else {
                            resources.getColor(style.tintColor)
                        }
                    } ?: resources.getColor(style.tintColor)
                    // The shape behind the icon takes the tint color, while the icon itself takes
                    // getIconColor.
                    button.setBackgroundColors(iconColor)
                    button.setIconColor(getIconColor())
                    // The listener navigates through MainActivity's controller, so the host
                    // activity must be a MainActivity.
                    button.setOnClickListener(
                        stops[menuIndex].createClickListener(
                            (activity as MainActivity).navController
                        )
                    )
                }
            }
        }

        // Only the first tab is used, and it feeds the single option button. With no tabs, the
        // button's visibility is left as the layout sets it.
        val tabs = style.createTabs() as List<MenuItem2>?
        if (tabs != null) {
            binding.singleOptionButton.setImageResource(tabs[0].icon)
            ImageViewCompat.setImageTintList(binding.singleOptionButton, ColorStateList.valueOf(getIconColor()))
            binding.singleOptionButton.visibility = View.VISIBLE
            binding.singleOptionButton.setOnClickListener(
                tabs[0].createClickListener(
                    (activity as MainActivity).navController
                )
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The empty-state container shows exactly when the cursor has zero rows.
        binding.emptyListContainer.visibility = if (data!!.count != 0) View.GONE else View.VISIBLE
        // Each new cursor gets a new adapter instead of being swapped into the old one.
        timelineAdapter = TimelineCursorAdapter(requireContext(), data)
        timelineAdapter?.selectedHolder = { stop -> openStop(stop as Stop) }
        recyclerView?.adapter = timelineAdapter
    }

    override fun onCreateLoader(id: Int, args: Bundle?): CursorLoader {
        // The metro system URI is the default. It changes to the full stops URI once any id's line
        // reports stops.
        var contentUri = StopContractUris.getMetroSystemUri()
        if (!servicesIds.isNullOrEmpty()) {
            // Once set to true, hasStops stays true, so the loop yields whether any of the lines
            // has stops.
            var hasStops = false
            servicesIds?.forEach { serviceId: Int ->
                if (styleResolver.getLine(serviceId).hasStops() || hasStops) {
                    hasStops = true
                }
            }
            if (hasStops) {
                contentUri = StopContractUris.getStopsFullUri()
            }
        }
        var query: String? = null
        val args = args?.getString(KEY_LOADER_QUERY_STRING)
        if (args != null) {
            // The search text is escaped and wrapped in '*' for the GLOB. Typing "sol" gives the
            // pattern "*sol*", which matches any name that contains it.
            query = "(lower(ZNAME) GLOB ?) AND " + styleSelection()
            return CursorLoader(
                requireActivity(),
                contentUri!!,
                null,
                query,
                arrayOf("*" + SearchEscaper.escape(args) + "*"),
                "ZNAME"
            )
        }
        // With no search text, only the ZSTYLE filter applies. Both branches sort by ZNAME.
        query = styleSelection()
        return CursorLoader(
            requireActivity(),
            contentUri!!,
            null,
            query,
            null,
            "ZNAME"
        )
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        timelineAdapter?.reset()
    }

    override fun getToolbarColor(): Int = R.color.window_background

    override fun getSubtitle(): String {
        return resources.getString(style.name)
    }

    override fun getScreenName(): String = "stop_list"

    /**
     * The header entry comes from the resolved style.
     */
    override fun getTransportHeader(): o_2 {
        return style.createEntry()
    }

    override fun createBinding(): TransportDetailBinding {
        return TransportDetailBinding.inflate(layoutInflater)
    }

    override fun isLightStatusBar(): Boolean {
        // The status bar is light unless dark mode is on. With no context it defaults to light.
        return context?.let { !AppPreferences.isDarkMode(it) } ?: true
    }

    // Opens the first stop when it is the only result or its name matches the search text
    override fun openFirstResult() {
        if (timelineAdapter?.count()!! > 0) {
            val firstStop = timelineAdapter?.let {
                it.cursor.moveToPosition(0)
                val position = it.cursor.position
                // Maps row 0 of the adapter's cursor into a Stop.
                val stop = StopCursorMapper.map(it.cursor)
                it.cursor.moveToPosition(position)
                stop
            }

            if (firstStop != null) {
                val stopName = firstStop.name?.trim()
                val searchText = searchInput?.text.toString().trim()

                // Both names are trimmed before an exact, case-sensitive comparison, so " Sol "
                // matches "Sol" but "sol" does not.
                if (timelineAdapter?.count()!! == 1 || stopName == searchText) {
                    openStop(firstStop)
                }
            }
        }
    }

    override fun onQueryChanged(newText: String) {
        val bundle = Bundle()
        bundle.putString(KEY_LOADER_QUERY_STRING, newText)
        // Restarting loader 0 with the text as an argument drops the old cursor and runs
        // onCreateLoader again through its search branch.
        LoaderManager.getInstance(this).restartLoader(0, bundle, this)
    }

    /**
     * For ids [3, 5] this builds "( ZSTYLE = 3 OR ZSTYLE = 5)". OR follows every id except the
     * last, and the ids are concatenated directly because they are integers.
     */
    private fun styleSelection(): String {
        var query = "("
        servicesIds!!.let {
            it.forEachIndexed { i, serviceId ->
                query = query + " ZSTYLE = " + serviceId
                if (i < it.size - 1) {
                    query = "$query OR"
                }
            }
        }
        return "$query)"
    }

    /**
     * Gives white in dark mode and the style's base color otherwise. With no context it also uses
     * the base color.
     */
    private fun getIconColor(): Int {
        return context?.let {
            if (AppPreferences.isDarkMode(it)) {
                Color.WHITE
            } else {
                resources.getColor(style.baseColor)
            }
        } ?: resources.getColor(style.baseColor)
    }

    /**
     * Logs the stop, calls t51.s with the context and the search field, and sends an analytics
     * event. It then navigates last to the time list for the stop's code and style.
     */
    fun openStop(stop: Stop) {
        CrashReporter.logEvent(
            TAG,
            "Open timelist transport: " + getString(style.title) + " code: " + stop.code
        )
        t51.s(context, searchInput)
        AnalyticsLogger.send(AnalyticsEvent(Screen.stop_search, stop.code, 26))
        TransportHelper.navigateToTimeList(findNavController(), stop.code, stop.style)
    }
}
