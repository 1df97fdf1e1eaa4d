/*
 * Lets the user pick an origin and a destination stop, then opens route directions for that pair.
 * The input card takes its colors from the first route style in the arguments, and the screen
 * lists recently visited routes read from a content provider. onCreate must run before
 * onViewCreated, because it reads the arguments and builds lastVisitedRepository, and
 * onViewCreated needs style, routeStyles and that repository. Two SearchController instances chain
 * the inputs: completing the origin opens the destination field, and completing the destination
 * runs startSearchActivity. originStopId is shared by the argument reading, the recent-route click
 * handler and the origin pre-fill, and the pre-fill clears it afterwards.
 */
package com.calrofen.interurbanos.presentation.routes.input

import androidx.navigation.NavController
import app.ui.routes.LastVisitedRouteAdapter
import androidx.loader.app.LoaderManager
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.material.textfield.TextInputLayout
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView
import com.calrofen.interurbanos.view.ServicesFlowLayout
import databinding.RouteDirectionsInputFragmentBinding
import datasource.LastVisitedRoutesDataSource
import com.calrofen.interurbanos.data.model.LastVisitedRoute
import lastvisited.LastVisitedRoutesDao
import prefs.AppPreferences
import app.favorites3.LastVisitedRoutesUris
import app.reporting.CrashReporter
import stops.StopCursorMapper
import app.search.SearchController
import app.route.LineRegistry
import app.route.TransitNetwork
import app.sessions.TransportHelper
import navigation.findNavController
import androidx.core.content.res.ResourcesCompat

class RouteDirectionsInputFragment : BaseFragment<RouteDirectionsInputFragmentBinding>() {

    /**
     * Maps a style id to a TransitNetwork through getLine, which is called once in onCreate.
     */
    val styleResolver = LineRegistry()

    /**
     * Used as the look when no route styles arrive. onCreate replaces it with the entry for the
     * first style id, before onViewCreated reads its colors.
     */
    var style: TransitNetwork = TransitNetwork(2)

    /**
     * Holds the style ids from the arguments. They go to both SearchControllers and are spread
     * into mapStop, so the pre-fill steps rely on this array being set whenever an origin stop id
     * is present.
     */
    var routeStyles: IntArray? = null

    /**
     * Built in onCreate from the content resolver. Its D and C members are cast below to the
     * routes data source and the stop mapper.
     */
    var lastVisitedRepository: s4_2? = null

    /**
     * Set from the arguments or from a tapped recent route. onViewCreated uses it once to pre-fill
     * the origin and then resets it to null.
     */
    var originStopId: String? = null

    override fun getToolbarColor(): Int {
        return R.color.window_background
    }

    override fun isLightStatusBar(): Boolean {
        // Uses a light status bar when the fragment has no context.
        return context?.let { !AppPreferences.isDarkMode(it) } ?: true
    }

    override fun getTransportHeader(): o_2 {
        // Built from the current style, so after onCreate the header follows the first route
        // style.
        return style.createEntry()
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return "route_directions_input"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional. Without them, style stays TransitNetwork(2) and routeStyles
        // stays null.
        if (arguments != null) {
            // Route styles
            routeStyles = requireArguments().getIntArray(
                "KEY_ARGUMENT_ROUTE_STYLES"
            )
            // Only the first id decides the colors. For example, with [7, 3] style becomes
            // getLine(7), and 3 reaches only the search and mapping calls.
            if (routeStyles != null && routeStyles!!.isNotEmpty()) {
                style = styleResolver.getLine(routeStyles!![0])
            }
            originStopId = requireArguments().getString("KEY_ARGUMENT_STOP_ORIGIN")
        }
        // The repository is created here so that it exists before onViewCreated queries recent
        // routes and pre-fills the origin.
        val cr = requireContext().contentResolver
        lastVisitedRepository = s4_2(cr)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = binding.scheduleJourneyInputContainer
        // The card uses the strong tint in dark mode and the normal tint otherwise.
        container.setCardBackgroundColor(
            resources.getColor(
                if (context != null && AppPreferences.isDarkMode(context!!)) style.strongTintColor else style.tintColor
            )
        )
        binding.originStopInputView.inputEditTextContainer?.setHintTextColor(ColorStateList.valueOf(resources.getColor(style.baseColor)))
        binding.destinationStopInputView.inputEditTextContainer?.setHintTextColor(
            ColorStateList.valueOf(
                resources.getColor(
                    style.baseColor
                )
            )
        )
        // This local value shadows the fragment's resources property. With a null theme, the
        // colors and the drawable resolve without theme attributes.
        val resources = requireContext().resources
        val theme = null
        val inputBackgroundDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_input_text_with_button, theme
        ) as GradientDrawable
        // mutate gives this drawable its own state, so setting its stroke and fill does not change
        // other users of the same drawable resource.
        inputBackgroundDrawable.mutate()
        inputBackgroundDrawable.setStroke(
            1, ResourcesCompat.getColor(
                requireContext().resources,
                style.strongTintColor, theme
            )
        )
        inputBackgroundDrawable.setColor(ResourcesCompat.getColor(requireContext().resources, style.faintTintColor, theme))
        // Both stop views get this one mutated instance, so they share the same stroke and fill.
        binding.originStopInputView.stopView?.background = inputBackgroundDrawable
        binding.destinationStopInputView.stopView?.background = inputBackgroundDrawable
        // The layout must give the button a GradientDrawable background, otherwise this cast
        // throws.
        val stripeDrawable = binding.searchTimetableButton.background as GradientDrawable
        stripeDrawable.mutate()
        stripeDrawable.setColor(ResourcesCompat.getColor(requireContext().resources, style.baseColor, theme))
        binding.searchTimetableButton.background = stripeDrawable
        binding.reverseRoutButton.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(requireContext().resources, style.baseColor, theme))

        binding.reverseRoutButton
            .setOnClickListener { view1: View? ->
                onReverseRouteClick(
                    view1!!
                )
            }

        binding.originStopInputView.setHint(R.string.route_direction_start)
        // The origin controller is tagged 1. Its callback opens the destination field, so the
        // stops are filled in order.
        SearchController(
            1,
            binding.originStopInputView,
            requireContext().contentResolver, LoaderManager.getInstance(
                this
            ), routeStyles
        ) {
            binding.destinationStopInputView.showInputField()
        }
        binding.destinationStopInputView.setHint(R.string.route_direction_destination)
        // The destination controller is tagged 2. Its callback tries to navigate right away, and
        // startSearchActivity reopens whichever stop is still empty.
        SearchController(
            2,
            binding.destinationStopInputView,
            requireContext().contentResolver, LoaderManager.getInstance(
                this
            ), routeStyles
        ) {
            startSearchActivity()
        }
        binding.searchTimetableButton.setOnClickListener { view1: View? ->
            onSearchButtonClick(
                view1!!
            )
        }
        CrashReporter.logEvent("RouteDirectionsInputFragment", "Loading last visited routes")
        val repository = lastVisitedRepository
        val lastVisitedRoutes: ArrayList<LastVisitedRoute>?
        if (repository != null) {
            // Reaches the content resolver through the repository's data source and DAO, and sorts
            // rows by the date column, newest first.
            val cursor = (((repository.D as LastVisitedRoutesDataSource).dao as LastVisitedRoutesDao).contentResolver as ContentResolver)
                .query(LastVisitedRoutesUris.CONTENT_URI, null, null, null, "date DESC")
            lastVisitedRoutes = ArrayList()
            if (cursor != null) {
                // On a failure while reading, the cursor is closed before the error is rethrown,
                // and the success path closes it below. With no rows, moveToFirst returns false,
                // so an empty list still gets an adapter.
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            lastVisitedRoutes.add(LastVisitedRoutesDao.routeFromCursor(cursor))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Throwable) {
                    if (!cursor.isClosed) {
                        cursor.close()
                    }
                    throw e
                }
            }
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        } else {
            // Without a repository the list stays null, and no adapter is attached.
            lastVisitedRoutes = null
        }
        if (lastVisitedRoutes != null) {
            val lastVisitedRouteAdapter = LastVisitedRouteAdapter(lastVisitedRoutes)
            binding.routeDirectionsRecyclerView.adapter = lastVisitedRouteAdapter
            // Picking a recent route fills its origin stop and opens the route.
            lastVisitedRouteAdapter.onItemClickListener = { item ->
                originStopId = item.originStopCode
                originStopId?.let {
                    // The origin field is filled before navigating, using the same mapping as the
                    // argument pre-fill.
                    showOriginStop(it)
                }
                TransportHelper.navigateToRouteDirection(findNavController(), item.originStopCode, item.destinationStopCode, item.originStopStyle, item.destinationStopStyle)
            }
        }

        // Maps the id from the arguments using every route style, sets it as the origin and opens
        // the destination field. The id is cleared even when no stop was found.
        if (originStopId != null) {
            val stop = lastVisitedRepository?.let { lastVisited ->
                (lastVisited.C as StopCursorMapper).mapStop(originStopId!!, *routeStyles!!)
            }
            if (stop != null) {
                binding.originStopInputView.setStop(stop)
                binding.destinationStopInputView.showInputField()
            }
            originStopId = null
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflates the layout without a parent and checks each required id in turn. missingId
        // always holds the id being looked up, so a null lookup leaves the run block and the error
        // names that id. For example, if inputDivider is absent, the first two lookups pass,
        // missingId equals R.id.inputDivider, and the exception message carries its resource name.
        val view = layoutInflater.inflate(R.layout.fragment_route_directions_input, null, false)
        var missingId = R.id.destinationStopInputView
        run {
            val destinationStopInputView = ViewBindings.findChildViewById<StopInputView>(view, R.id.destinationStopInputView) ?: return@run
            missingId = R.id.dummyButton
            // dummyButton, lastVisitedRoutesTextView and originInputContainer must exist, but none
            // of them is passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.dummyButton) ?: return@run
            missingId = R.id.inputDivider
            val inputDivider = ViewBindings.findChildViewById<View>(view, R.id.inputDivider) ?: return@run
            missingId = R.id.lastVisitedRoutesTextView
            ViewBindings.findChildViewById<TextView>(view, R.id.lastVisitedRoutesTextView) ?: return@run
            missingId = R.id.originInputContainer
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.originInputContainer) ?: return@run
            missingId = R.id.originStopInputView
            val originStopInputView = ViewBindings.findChildViewById<StopInputView>(view, R.id.originStopInputView) ?: return@run
            missingId = R.id.reverseRoutButton
            val reverseRoutButton = ViewBindings.findChildViewById<ImageView>(view, R.id.reverseRoutButton) ?: return@run
            missingId = R.id.routeDirectionsRecyclerView
            val routeDirectionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.routeDirectionsRecyclerView) ?: return@run
            missingId = R.id.scheduleJourneyInputContainer
            val scheduleJourneyInputContainer = ViewBindings.findChildViewById<CardView>(view, R.id.scheduleJourneyInputContainer) ?: return@run
            missingId = R.id.searchTimetableButton
            val searchTimetableButton = ViewBindings.findChildViewById<ImageView>(view, R.id.searchTimetableButton) ?: return@run
            // The root must be a RelativeLayout, otherwise this cast throws.
            val root = view as RelativeLayout
            val viewBinding = RouteDirectionsInputFragmentBinding(
                root,
                destinationStopInputView,
                inputDivider,
                originStopInputView,
                reverseRoutButton,
                routeDirectionsRecyclerView,
                scheduleJourneyInputContainer,
                searchTimetableButton
            )
            // The stop input views inside the root must be complete as well
            var missingStopViewId = R.id.inputEditText
            // The second pass searches from the root, so each inner stop-input id only has to
            // appear somewhere under it.
            run stopViewCheck@{
                ViewBindings.findChildViewById<ClearableAutocompleteTextView>(root, R.id.inputEditText) ?: return@stopViewCheck
                missingStopViewId = R.id.inputEditTextContainer
                ViewBindings.findChildViewById<TextInputLayout>(root, R.id.inputEditTextContainer) ?: return@stopViewCheck
                missingStopViewId = R.id.originStopNameTextView
                ViewBindings.findChildViewById<TextView>(root, R.id.originStopNameTextView) ?: return@stopViewCheck
                missingStopViewId = R.id.serviceImageView
                ViewBindings.findChildViewById<ImageView>(root, R.id.serviceImageView) ?: return@stopViewCheck
                missingStopViewId = R.id.servicesContainerList
                ViewBindings.findChildViewById<ServicesFlowLayout>(root, R.id.servicesContainerList) ?: return@stopViewCheck
                missingStopViewId = R.id.stopView
                ViewBindings.findChildViewById<LinearLayout>(root, R.id.stopView) ?: return@stopViewCheck
                // The binding is returned only after every inner view has been found.
                return viewBinding
            }
            // Reached only when an inner stop-input id is missing. missingStopViewId names the
            // first one that failed.
            val resourceName = root.resources.getResourceName(missingStopViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Shows nothing new when the repository is null or mapStop returns null.
     */
    private fun showOriginStop(originStopId: String) {
        val stop = lastVisitedRepository?.let { lastVisited ->
            (lastVisited.C as StopCursorMapper).mapStop(originStopId, *routeStyles!!)
        }
        if (stop != null) {
            binding.originStopInputView.setStop(stop)
            binding.destinationStopInputView.showInputField()
        }
    }

    private fun onSearchButtonClick(v: View) {
        startSearchActivity()
    }

    /**
     * Needs both stops. The origin is checked first, so when both are empty only the origin field
     * opens. When both are set, it navigates with their codes and styles.
     */
    private fun startSearchActivity() {
        val originStop = binding.originStopInputView.selectedStop
        val destinationStop = binding.destinationStopInputView.selectedStop
        if (originStop == null) {
            binding.originStopInputView.showInputField()
            return
        }
        if (destinationStop == null) {
            binding.destinationStopInputView.showInputField()
            return
        }
        TransportHelper.navigateToRouteDirection(findNavController(), originStop.code, destinationStop.code, originStop.style, destinationStop.style)
    }

    /**
     * Swaps the selected stops. An empty side leaves the other input unchanged: with origin A and
     * no destination, A goes to the destination and the origin still shows A.
     */
    private fun onReverseRouteClick(v: View) {
        val originStop = binding.originStopInputView.selectedStop
        val destinationStop = binding.destinationStopInputView.selectedStop
        destinationStop?.let {
            binding.originStopInputView.setStop(it)
        }
        originStop?.let {
            binding.destinationStopInputView.setStop(it)
        }
        // Turns the button half a turn around its center, slowing down as it goes. fillAfter keeps
        // the button at 180 degrees, so every later click animates again from 0 to 180.
        v.startAnimation(RotateAnimation(0f, 180f,  /*pivotX*/
            v.width / 2f,  /*pivotY*/
            v.height / 2f).also { animation ->
            animation.interpolator =
                DecelerateInterpolator()
            animation.duration = 250
            animation.fillAfter = true
        })

    }

    companion object {
        /** Opens the route input for these services (their style ids). */
        fun open(navController: NavController?, styles: IntArray) {
            val bundle = Bundle()
            bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", styles)
            // Nothing happens when the controller is null. The styles are stored under the key
            // that onCreate reads.
            navController?.navigate(R.id.actionToRouteDirectionsInput, bundle)
        }
    }
}
