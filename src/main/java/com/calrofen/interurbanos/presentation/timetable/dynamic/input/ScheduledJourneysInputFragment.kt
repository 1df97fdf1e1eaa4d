/*
 * Collects the input for a scheduled-journey search on one service: origin and destination stops,
 * a date and an hour, and a list of journeys visited before. onCreate reads the service's style
 * ids and an optional origin stop from the arguments. onViewCreated tints the card, wires a
 * SearchController to each stop input, attaches click listeners and fills the recent list from the
 * content provider. The date and time pickers write into scheduleCalendar, which
 * updateDateTimeLabels then shows.
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic.input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.datastore.preferences.protobuf.o_2
import androidx.loader.app.LoaderManager
import androidx.viewbinding.ViewBinding
import app.favorites3.LastVisitedScheduledJourneysUris
import app.route.LineRegistry
import app.route.TransitNetwork
import app.route.ui.ScheduledJourneyAdapter
import app.search.SearchController
import app.timetable.InputClickListener
import app.timetable.StopSelectedCallback
import app.ui2.BaseFragment
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney
import databinding.RouteDirectionsInputFragmentBinding
import lastvisited.LastVisitedRoutesDao
import prefs.AppPreferences
import stops.StopCursorMapper
import java.util.Calendar

/**
 * The scheduled journeys' input: origin and destination stops of one service, the day and hour to
 * list from, and the last visited journeys of that service.
 */
class ScheduledJourneysInputFragment : BaseFragment<RouteDirectionsInputFragmentBinding>(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @JvmField
    val scheduleCalendar: Calendar = Calendar.getInstance()

    /**
     * Kept until the arguments bring a style id; its tint, type and header entry are read once the
     * view is built.
     */
    var routeStyle = TransitNetwork(2)

    var routeStyles: IntArray = IntArray(0)

    var originStopCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or with an empty array, routeStyles stays empty and routeStyle keeps
        // its default; only the first id chooses the style.
        arguments?.getIntArray("KEY_ARGUMENT_ROUTE_STYLES")?.let { styles ->
            routeStyles = styles
            styles.firstOrNull()?.let { routeStyle = LineRegistry().getLine(it) }
        }
        originStopCode = arguments?.getString("KEY_ARGUMENT_STOP_ORIGIN")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scheduleJourneyInputContainer.setCardBackgroundColor(resources.getColor(routeStyle.tintColor))
        binding.originStopInputView.setHint(R.string.route_direction_start)
        binding.destinationStopInputView.setHint(R.string.route_direction_destination)
        val resolver = requireContext().contentResolver
        val loaderManager = LoaderManager.getInstance(this)
        // Both inputs search with the same resolver, loader manager and style ids, but each gets
        // its own controller and its own StopSelectedCallback.
        SearchController(1, binding.originStopInputView, resolver, loaderManager, routeStyles, StopSelectedCallback(this, 1))
        SearchController(2, binding.destinationStopInputView, resolver, loaderManager, routeStyles, StopSelectedCallback(this, 2))
        binding.searchTimetableButton.setOnClickListener(InputClickListener(this, 0))
        view.findViewById<View>(R.id.dateTextView).setOnClickListener(InputClickListener(this, 1))
        view.findViewById<View>(R.id.timeTextView).setOnClickListener(InputClickListener(this, 2))
        binding.reverseRoutButton.setOnClickListener(InputClickListener(this, 3))
        // Shows the calendar's starting value before the user picks anything.
        updateDateTimeLabels()

        val adapter = ScheduledJourneyAdapter(routeStyle, lastVisitedJourneys())
        adapter.listener = StopSelectedCallback(this, 0)
        binding.routeDirectionsRecyclerView.adapter = adapter

        // The time list's stop is the origin once; a stop the user picks later stays.
        originStopCode?.let { code ->
            StopCursorMapper(resolver).mapStop(code, *routeStyles)?.let {
                binding.originStopInputView.setStop(it)
                binding.destinationStopInputView.showInputField()
            }
        }
        // Cleared whether or not a stop was found.
        originStopCode = null
    }

    private fun lastVisitedJourneys(): ArrayList<LastVisitedScheduledJourney> {
        val journeys = ArrayList<LastVisitedScheduledJourney>()
        // Only journeys of this style are read, newest first by date; a null cursor gives an empty
        // list, and use closes the cursor once it has been read.
        requireContext().contentResolver.query(
            LastVisitedScheduledJourneysUris.CONTENT_URI, null, "style = ?",
            arrayOf(routeStyle.type.toString()), "date DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                journeys.add(LastVisitedRoutesDao.journeyFromCursor(cursor))
            }
        }
        return journeys
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker gives a zero-based month, the form Calendar.set expects; the hour and minute
        // already set are kept.
        scheduleCalendar.set(year, month, dayOfMonth)
        updateDateTimeLabels()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Only hour and minute change, so the picked date is kept.
        scheduleCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        scheduleCalendar.set(Calendar.MINUTE, minute)
        updateDateTimeLabels()
    }

    fun updateDateTimeLabels() {
        // Returns quietly when there is no binding, so a picker callback that arrives after the
        // view is gone changes the calendar without touching any views.
        val root = binding?.root ?: return
        root.findViewById<TextView>(R.id.dateTextView).text =
            DateFormat.getDateFormat(requireContext()).format(scheduleCalendar.time)
        root.findViewById<TextView>(R.id.timeTextView).text =
            DateFormat.getTimeFormat(requireContext()).format(scheduleCalendar.time)
    }

    override fun getToolbarColor(): Int = R.color.window_background

    override fun getScreenName(): String = "scheduled_journeys_input"

    override fun getTransportHeader(): o_2 = routeStyle.createEntry()

    override fun getSubtitle(): String = ""

    /**
     * Without a context, the status bar is treated as light.
     */
    override fun isLightStatusBar(): Boolean = context?.let { !AppPreferences.isDarkMode(it) } ?: true

    override fun createBinding(): ViewBinding {
        // Inflated with no parent. The root must be a RelativeLayout or the cast throws, and the
        // views are handed over in the order the binding's constructor takes them.
        val view = layoutInflater.inflate(R.layout.fragment_scheduled_journeys_input, null, false)
        return RouteDirectionsInputFragmentBinding(
            view as android.widget.RelativeLayout,
            view.findViewById(R.id.destinationStopInputView),
            view.findViewById(R.id.inputDivider),
            view.findViewById(R.id.originStopInputView),
            view.findViewById(R.id.reverseRoutButton),
            view.findViewById(R.id.routeDirectionsRecyclerView),
            view.findViewById(R.id.scheduleJourneyInputContainer),
            view.findViewById(R.id.searchTimetableButton)
        )
    }
}
