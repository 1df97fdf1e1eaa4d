/*
 * Shows directions between an origin stop and a destination stop, each with a transit style chosen
 * from integer transport types passed in the arguments. onCreate resolves both stops and their
 * styles through StopRepository and LineRegistry. onViewCreated styles the header card, fills each
 * stop's name, icon and line chips, and then either sends the routes request or calls showError
 * when a stop is unknown. The favorite menu is built in onViewCreated from the FavoritesRepository
 * created in onCreate and starts disabled; onRoutesLoaded enables it only for a non-empty route
 * list. Because style is lateinit and set only when arguments exist, the fragment must be created
 * with arguments before its view or transport header is used.
 */
package com.calrofen.interurbanos.presentation.routes.directions

import hg.RouteDirectionsAdapter
import analytics.AnalyticsLogger
import analytics.Screen
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import api.CallbackWrapper
import app.binding.ServiceStopBinding
import favorites.FavoritesRepository
import app.callbacks.RouteLoadCallback
import app.callbacks.StopRepository
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.datepicker.l_2
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.RouteList
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.view.ServicesFlowLayout
import app.ui2.BaseFragment
import app.ui2.FavoriteMenu
import androidx.core.content.res.ResourcesCompat
import app.analytics.events.AnalyticsEvent
import prefs.AppPreferences
import app.reporting.CrashReporter
import app.route.LineRegistry
import app.route.TransitNetwork
import androidx.viewbinding.ViewBinding

class RouteDirectionsFragment : BaseFragment<ServiceStopBinding>() {

    /**
     * Created in onCreate, where it looks up both stops; onViewCreated later takes the routes API
     * client from it.
     */
    @JvmField var stopRepository: StopRepository? = null
    var originTransportType = 0
    var destinationTransportType = 0

    @JvmField var originStop: Stop? = null
    @JvmField var destinationStop: Stop? = null
    /**
     * Maps a transport-type integer to the TransitNetwork whose colors, icon and label drive this
     * screen's styling.
     */
    val styleResolver = LineRegistry()
    /**
     * Style of the whole screen, taken from the origin transport type. onViewCreated and
     * getTransportHeader read it, so calling either after onCreate ran without arguments throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: TransitNetwork
    /**
     * Style for the origin stop's icon and line chips; it comes from the stop itself when the stop
     * was found.
     */
    lateinit var originStopStyle: TransitNetwork
    lateinit var destinationStopStyle: TransitNetwork

    @JvmField var routeState: RouteDirectionsAdapter? = null

    var favoritesStore: FavoritesRepository? = null
    var favoriteMenuController: FavoriteMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get stop repository
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        // Built before the arguments are read because findStop below needs it.
        stopRepository = StopRepository(networkClient, requireContext().contentResolver, 0)
        // Get parameters
        if (arguments != null) {
            // Get transport types
            originTransportType =
                requireArguments().getInt("KEY_ARGUMENT_TRANSPORT_STYLE_ORIGIN")
            destinationTransportType =
                requireArguments().getInt("KEY_ARGUMENT_TRANSPORT_STYLE_DESTINATION")
            // The screen style follows the origin transport type only; destinationTransportType is
            // used only for the destination stop's lookup and style fallback.
            style = styleResolver.getLine(originTransportType)
            // Get stops codes
            val originStopCode =
                requireArguments().getString("KEY_ARGUMENT_ORIGIN_STOP_CODE")
            // Either code may be null when the argument is absent; it is passed to findStop
            // unchanged.
            val destinationStopCode =
                requireArguments().getString("KEY_ARGUMENT_DESTINATION_STOP_CODE")
            // Get stops
            originStop = stopRepository?.findStop(originStopCode, originTransportType)
            // A stop that findStop does not know takes its transport type's style; the load then
            // shows the error.
            originStopStyle = styleResolver.getLine(originStop?.style ?: originTransportType)
            destinationStop =
                stopRepository?.findStop(destinationStopCode, destinationTransportType)
            destinationStopStyle = styleResolver.getLine(destinationStop?.style ?: destinationTransportType)
            // Log route action
            if (originStopCode != null && destinationStopCode != null) {
                AnalyticsLogger.send(
                    AnalyticsEvent(
                        16, originStopCode, destinationStopCode, style.label
                    )
                )
            }
        }
        // Init Menu Icon controllers
        favoritesStore = FavoritesRepository(requireContext().contentResolver)

        // Without this, onCreateOptionsMenu is not called and the favorite item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear menu
        menu.clear()
        // Inflate first
        inflater.inflate(R.menu.menu_routes, menu)
        // Inflate favorites menu
        favoriteMenuController?.bindMenu(menu)
        // The favorite entry gets the codes, names and styles of both stops only when both were
        // found. The call to onRoutesLoaded(null) then takes its empty branch, so the item stays
        // disabled after the menu is rebuilt.
        if (originStop != null && destinationStop != null) {
            val data = RouteFavoriteData(
                originStop!!.code,
                originStop!!.name,
                originStop!!.style,
                destinationStop!!.code,
                destinationStop!!.name,
                destinationStop!!.style
            )
            favoriteMenuController?.updateFavoriteData(data)
            onRoutesLoaded(null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only when the controller reports the item as handled; before the controller
        // exists, every item counts as unhandled.
        return favoriteMenuController?.onFavoriteSelected(item) == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init favorites menu controller
        favoriteMenuController = FavoriteMenu(this, false, Screen.routes, favoritesStore)
        // The favorite item stays off until a non-empty route list reaches onRoutesLoaded.
        favoriteMenuController!!.disableFavoriteItem()

        // Set style to card view
        binding!!.routeCardView.setCardBackgroundColor(
            resources.getColor(
                if (context != null && AppPreferences.isDarkMode(requireContext())) {
                    // In dark mode the card uses the stronger tint; otherwise, or without a
                    // context, it uses the regular tint.
                    style.strongTintColor
                } else {
                    style.tintColor
                }
            )
        )

        binding!!.routeCardView.setOnClickListener(l_2(10, this))

        // The spinner takes the style's base color; SRC_ATOP keeps the spinner's shape and
        // replaces only its color.
        binding!!.loadingProgressBar.indeterminateDrawable
            .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ResourcesCompat.getColor(
                resources,
                style.baseColor,
                null
            ), BlendModeCompat.SRC_ATOP
        )

        val transparentDrawable =
            ResourcesCompat.getDrawable(
                requireContext().resources, R.drawable.bg_input_text_with_button, null
            ) as GradientDrawable
        // mutate gives this drawable its own state, so the stroke and fill set below do not change
        // other views that load the same drawable resource.
        transparentDrawable.mutate()
        // A 1-pixel border in the strong tint; the fill below uses the faint tint.
        transparentDrawable.setStroke(
            1,
            ResourcesCompat.getColor(
                requireContext().resources, style.strongTintColor, null
            )
        )
        transparentDrawable.setColor(
            ResourcesCompat.getColor(
                requireContext().resources, style.faintTintColor, null
            )
        )
        // Both containers share this one drawable instance, so they always show the same border
        // and fill.
        binding!!.routeInfoContainer.background = transparentDrawable
        binding!!.stopInfoContainer.background = transparentDrawable

        // Setup stops information view
        originStop?.let { stop ->
            val binding = binding
            if (binding != null) {
                binding.routeTextView.text = stop.name
                binding.routeIconImageView.setImageResource(originStopStyle.mapIcon)
                // Clearing first keeps line chips from piling up when the view is created again.
                binding.routeServicesContainer.removeAllViews()
                binding.routeServicesContainer.setServiceTextRightMargin(16)
                binding.routeServicesContainer.setServiceTextBottomMargin(16)
                // Each chip is at least the timelist service-text width wide, with margins of 16
                // set on its right and bottom.
                binding.routeServicesContainer.setMinWidth(
                    resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)
                )
                // Addo lines
                binding.routeServicesContainer.setLines(
                    originStopStyle, stop.lines, 0
                )
            }
        }
        destinationStop?.let { stop ->
            val binding = binding
            if (binding != null) {
                binding.stopNameTextView.text = stop.name
                binding.stopIconImageView.setImageResource(destinationStopStyle.mapIcon)
                // Same layout rules as the origin block, but using the destination stop's style.
                binding.servicesContainer.removeAllViews()
                binding.servicesContainer.setServiceTextRightMargin(16)
                binding.servicesContainer.setServiceTextBottomMargin(16)
                binding.servicesContainer.setMinWidth(
                    resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)
                )
                // Addo lines
                binding.servicesContainer.setLines(
                    destinationStopStyle, stop.lines, 0
                )
            }
        }

        // Load Route
        CrashReporter.logEvent(
            "RouteDirectionsFragment",
            "Loading route origin: " + originStop?.code + " dest: " + destinationStop?.code
        )
        // Loading state: the header shows only the spinner, and showError later hides the spinner
        // and reveals the icon and message in the same header.
        binding!!.headerLayout.visibility = View.VISIBLE
        binding!!.loadingProgressBar.visibility = View.VISIBLE
        binding!!.headerIconImageView.visibility = View.GONE
        binding!!.headerTextView.visibility = View.GONE
        // The routes request is sent only when both stops and the repository exist; an unknown
        // stop shows the error.
        if (originStop != null && destinationStop != null) {
            val repository = stopRepository
            if (repository != null) {
                val originCode = originStop!!.code
                val destinationCode = destinationStop!!.code
                // The response is handled by RouteLoadCallback, wrapped in CallbackWrapper and
                // cast to the Retrofit callback type that enqueue expects.
                val callback = CallbackWrapper(RouteLoadCallback(this, 0))
                val apiClient = repository.owner
                // The endpoint name comes from the origin transport type alone; the request
                // carries the "madrid" region, that name and both stop codes.
                val transportName = apiClient.getEndpoint(originTransportType)
                apiClient.routeService.getRoutes("madrid", transportName, originCode, destinationCode)
                    .enqueue(callback as retrofit2.Callback<RouteList>)
            }
        } else {
            showError(this)
        }
    }

    override fun getToolbarColor(): Int {
        return R.color.window_background
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return "route_directions"
    }

    override fun getTransportHeader(): o_2? {
        // Needs style, which onCreate sets only when arguments were supplied.
        return style.createEntry()
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_route_directions, null, false)
        // The fourteen required views are looked up in order, with id moved to each one before its
        // lookup, so the exception names the first missing view. For example, if messageTextView
        // is absent, id is R.id.messageTextView when the nesting ends. The root must be a
        // RelativeLayout for the cast at the return.
        var id = R.id.destinationServiceImageView
        val destinationServiceImageView = ViewBindings.findChildViewById(view, R.id.destinationServiceImageView) as ImageView?
        if (destinationServiceImageView != null) {
            id = R.id.destinationServicesContainer
            val destinationServicesContainer =
                ViewBindings.findChildViewById(view, R.id.destinationServicesContainer) as ServicesFlowLayout?
            if (destinationServicesContainer != null) {
                id = R.id.destinationStopNameTextView
                val destinationStopNameTextView =
                    ViewBindings.findChildViewById(view, R.id.destinationStopNameTextView) as TextView?
                if (destinationStopNameTextView != null) {
                    id = R.id.destinationStopView
                    val destinationStopView = ViewBindings.findChildViewById(view, R.id.destinationStopView) as LinearLayout?
                    if (destinationStopView != null) {
                        id = R.id.messageContainer
                        val messageContainer = ViewBindings.findChildViewById(view, R.id.messageContainer) as RelativeLayout?
                        if (messageContainer != null) {
                            id = R.id.messageImageView
                            val messageImageView = ViewBindings.findChildViewById(view, R.id.messageImageView) as ImageView?
                            if (messageImageView != null) {
                                id = R.id.messageTextView
                                val messageTextView = ViewBindings.findChildViewById(view, R.id.messageTextView) as TextView?
                                if (messageTextView != null) {
                                    id = R.id.originServiceImageView
                                    val originServiceImageView =
                                        ViewBindings.findChildViewById(view, R.id.originServiceImageView) as ImageView?
                                    if (originServiceImageView != null) {
                                        id = R.id.originServicesContainer
                                        val originServicesContainer =
                                            ViewBindings.findChildViewById(view, R.id.originServicesContainer) as ServicesFlowLayout?
                                        if (originServicesContainer != null) {
                                            id = R.id.originStopNameTextView
                                            val originStopNameTextView =
                                                ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView?
                                            if (originStopNameTextView != null) {
                                                id = R.id.originStopView
                                                val originStopView =
                                                    ViewBindings.findChildViewById(view, R.id.originStopView) as LinearLayout?
                                                if (originStopView != null) {
                                                    id = R.id.routeDirectionsContainer
                                                    val routeDirectionsContainer =
                                                        ViewBindings.findChildViewById(view, R.id.routeDirectionsContainer) as CardView?
                                                    if (routeDirectionsContainer != null) {
                                                        id = R.id.routeDirectionsRecyclerView
                                                        val routeDirectionsRecyclerView =
                                                            ViewBindings.findChildViewById(view, R.id.routeDirectionsRecyclerView) as RecyclerView?
                                                        if (routeDirectionsRecyclerView != null) {
                                                            id = R.id.stopInfoProgressBar
                                                            val stopInfoProgressBar =
                                                                ViewBindings.findChildViewById(view, R.id.stopInfoProgressBar) as ProgressBar?
                                                            if (stopInfoProgressBar != null) {
                                                                return ServiceStopBinding(
                                                                    view as RelativeLayout,
                                                                    destinationServiceImageView,
                                                                    destinationServicesContainer,
                                                                    destinationStopNameTextView,
                                                                    destinationStopView,
                                                                    messageContainer,
                                                                    messageImageView,
                                                                    messageTextView,
                                                                    originServiceImageView,
                                                                    originServicesContainer,
                                                                    originStopNameTextView,
                                                                    originStopView,
                                                                    routeDirectionsContainer,
                                                                    routeDirectionsRecyclerView,
                                                                    stopInfoProgressBar
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isLightStatusBar(): Boolean {
        // Light status-bar icons are requested unless dark mode is on; without a context, light is
        // assumed.
        val context = context
        if (context != null) {
            return !AppPreferences.isDarkMode(context)
        }
        return true
    }

    fun onRoutesLoaded(list: RouteList?) {
        // A null list, a null routes field and an empty list all disable the favorite item, which
        // is why onCreateOptionsMenu can pass null to keep it off.
        if (list == null || list.routes == null || list.routes.isEmpty()) {
            // Disable favorites
            favoriteMenuController?.disableFavoriteItem()
        } else {
            // Enabled directly on the menu item; the favorite data was already set in
            // onCreateOptionsMenu when both stops exist.
            favoriteMenuController?.favoriteItem?.isEnabled = true
            // Highlight favorites
            val preferences =
                requireContext().getSharedPreferences("userSettings", Context.MODE_PRIVATE)
            // The hint is shown only while this flag reads false, which is also its default when
            // absent; markFavoriteHighlighted is called right after the hint is shown.
            val highlightedDone =
                preferences.getBoolean("service_map_favorite_highlited", false)
            if (!highlightedDone) {
                (hostActivity as MainActivity).showFavoriteHint(
                    getString(R.string.service_map_favorite_highlight)
                )
                AppPreferences.markFavoriteHighlighted(requireContext())
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun showError(instance: RouteDirectionsFragment) {
            // Does nothing when the view is gone, so it can be called after the view is destroyed
            // without touching views.
            val binding = instance.binding
            if (binding != null) {
                binding.loadingProgressBar.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.headerIconImageView.visibility = View.VISIBLE
                binding.headerTextView.visibility = View.VISIBLE
                // Replaces the spinner in the header with the provider-error icon and the generic
                // loading error text.
                binding.headerIconImageView.setImageResource(R.drawable.ic_provider_error)
                binding.headerTextView.setText(R.string.error_loading_generic)
            }
        }
    }
}
