/*
 * Shows the scheduled journeys between two stops for one transport type, at a day and hour taken
 * from the fragment arguments. onCreate resolves the transport style and both stops from the
 * argument codes through a StopRepository, and sends an analytics event. onViewCreated tints the
 * layout with the style's colors, fills in the stop names and calls loadJourneys. loadJourneys
 * shows the progress state and enqueues a network request whose result goes to RouteLoadCallback,
 * or shows an error when a stop is missing. The options menu has a refresh item that reruns
 * loadJourneys and a favorite item that FavoriteMenu handles and that updateFavoriteState enables
 * or disables.
 */
package com.calrofen.interurbanos.presentation.timetable.dynamic

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView

import app.analytics.events.AnalyticsEvent
import app.binding.FragmentScheduledJourneysBinding
import favorites.FavoritesRepository
import app.callbacks.RouteLoadCallback
import app.callbacks.StopRepository
import app.journey.adapter.JourneyAdapter
import app.reporting.CrashReporter
import app.route.LineRegistry
import app.route.TransitNetwork
import app.ui.click.ClickHandler
import app.ui2.BaseFragment
import app.ui2.FavoriteMenu

import api.CallbackWrapper

import analytics.AnalyticsLogger
import analytics.Screen

import androidx.viewbinding.ViewBinding

import androidx.viewbinding.ViewBindings
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.journey.JourneyList
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import androidx.core.content.res.ResourcesCompat

import prefs.AppPreferences

class ScheduledJourneysFragment : BaseFragment<FragmentScheduledJourneysBinding>() {

    /**
     * Maps the integer transport type from the arguments to the TransitNetwork that is stored in
     * style.
     */
    val styleResolver = LineRegistry()
    /**
     * Read by updateFavoriteState to decide whether the favorite menu item is enabled and whether
     * the one-time hint may be shown.
     */
    @JvmField val isFavorite = AtomicBoolean(false)
    /**
     * Only the calendar day and the hour of day of this value are sent to the service, so a time
     * of 14:45 is requested as hour "14".
     */
    val journeyDate: Calendar = Calendar.getInstance()

    /**
     * Chooses the style, is used for both stop lookups in onCreate, and picks the service endpoint
     * in loadJourneys.
     */
    var transportType = 0
    @JvmField var originStop: Stop? = null
    @JvmField var destinationStop: Stop? = null
    @JvmField var timetableSource: JourneyAdapter? = null
    /**
     * Null until onCreateOptionsMenu runs; the safe calls in loadJourneys do nothing before that.
     */
    @JvmField var refreshMenuItem: MenuItem? = null
    @JvmField var stopRepository: StopRepository? = null
    var favoritesMenuController: FavoriteMenu? = null
    /**
     * Set only in onCreate, and only when arguments are present, yet getTransportHeader,
     * onViewCreated and onCreateOptionsMenu read it, so the fragment must be created with
     * arguments.
     */
    lateinit var style: TransitNetwork
    /**
     * Created in onCreate and handed to FavoriteMenu in onViewCreated, which depends on onCreate
     * having run first.
     */
    lateinit var favoritesStore: FavoritesRepository

    override fun getScreenName(): String =
        "dynamic_timetable"

    /**
     * Built from style, so it is valid only after onCreate has set style.
     */
    override fun getTransportHeader(): o_2? =
        style.createEntry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as InterurbanosApplication
        // Created before the arguments are read because the two findStop calls below need it.
        stopRepository = StopRepository(
            app.networkClient,
            requireContext().contentResolver, 1
        )
        arguments?.let { args ->
            transportType = args.getInt("KEY_ARGUMENT_TRANSPORT_STYLE")
            style = styleResolver.getLine(transportType)
            val originCode = args.getString("KEY_ARGUMENT_ORIGIN_STOP_CODE")
            val destinationCode = args.getString("KEY_ARGUMENT_DESTINATION_STOP_CODE")
            // A null stop from either lookup later makes loadJourneys show the error message
            // instead of sending a request.
            originStop = stopRepository?.findStop(originCode, transportType)
            destinationStop = stopRepository?.findStop(destinationCode, transportType)
            // Bundle.getLong returns 0 when the key is missing, so the calendar would then be set
            // to the epoch start.
            journeyDate.timeInMillis = args.getLong("KEY_ARGUMENT_TIME_IN_MILLIS")

            // The event is sent only when both codes are present, together with the style's label.
            if (originCode != null && destinationCode != null) {
                AnalyticsLogger.send(AnalyticsEvent(15, originCode, destinationCode, style.label))
            }
        }
        favoritesStore = FavoritesRepository(requireContext().contentResolver)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation or from the host out of this menu.
        menu.clear()
        inflater.inflate(R.menu.menu_scheduled_journeys, menu)
        refreshMenuItem = menu.findItem(R.id.action_refresh)
        // The controller is created in onViewCreated, so if the menu is built before the view,
        // binding is skipped here.
        favoritesMenuController?.bindMenu(menu)

        // Favorite data is built only when both stops were resolved; otherwise the favorite item
        // keeps the state FavoriteMenu gave it.
        if (originStop != null && destinationStop != null) {
            val data = ScheduledJourneyFavoriteData(
                originStop!!.code,
                originStop!!.name,
                destinationStop!!.code,
                destinationStop!!.name,
                style.type
            )
            favoritesMenuController?.updateFavoriteData(data)
            updateFavoriteState()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh reloads with the same stops and date; any other item goes to the favorite
        // controller, and the result is false when there is no controller.
        if (item.itemId == R.id.action_refresh) {
            loadJourneys()
            return true
        }
        return favoritesMenuController?.onFavoriteSelected(item) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The favorite item starts disabled; only updateFavoriteState enables it, and only when
        // isFavorite is true.
        favoritesMenuController = FavoriteMenu(this, false, Screen.scheduled_journeys, favoritesStore)
            .also { it.disableFavoriteItem() }

        val res = requireContext().resources
        val baseColor = ResourcesCompat.getColor(res, style.baseColor, null)

        binding.routeLine.setBackgroundColor(baseColor)

        val currentContext = context
        // Without an attached context the light tint is chosen without reading the preference.
        val dark = currentContext != null && AppPreferences.isDarkMode(currentContext)
        val cardColor = if (dark) style.strongTintColor else style.tintColor
        binding.scheduleJourneyInputContainer.setCardBackgroundColor(res.getColor(cardColor))
        binding.scheduleJourneyInputContainer.setOnClickListener(ClickHandler(this, 0))

        // SRC_ATOP paints the spinner's own pixels in the base color and leaves its transparent
        // area as it is.
        binding.stopInfoProgressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(baseColor, BlendModeCompat.SRC_ATOP)

        (ResourcesCompat.getDrawable(res, R.drawable.bg_list_header, null) as GradientDrawable).apply {
            // Mutating first gives this drawable its own state, so the stroke and color set here
            // do not spread to other users of bg_list_header.
            mutate()
            setStroke(1, ResourcesCompat.getColor(res, style.strongTintColor, null))
            setColor(ResourcesCompat.getColor(res, style.faintTintColor, null))
            binding.headersContainer.background = this
        }

        val baseTint = ColorStateList.valueOf(baseColor)
        binding.firstIcon.imageTintList = baseTint
        binding.secondIcon.imageTintList = baseTint
        binding.thirdIcon.imageTintList = baseTint
        binding.fourthIcon.imageTintList = baseTint

        (ResourcesCompat.getDrawable(res, R.drawable.route_line_indicator_end, null) as GradientDrawable).apply {
            mutate()
            // Converts 2dp to pixels for the current screen; on a screen with density 3.0 this
            // gives 6, and toInt drops any fraction.
            val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, res.displayMetrics).toInt()
            setStroke(strokeWidth, baseColor)
            // One drawable instance is set on three indicators, so all three share its state.
            binding.destinationIndicator.background = this
            binding.transfer1Indicator.background = this
            binding.transfer2Indicator.background = this
        }

        binding.reverseRoutButton.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(res, style.baseColor, null))
        // The card uses ClickHandler with 0 and the reverse button uses 1, so the handler receives
        // a different second argument for each view.
        binding.reverseRoutButton.setOnClickListener(ClickHandler(this, 1))
        binding.serviceIcon.setImageResource(style.mapIcon)

        // Names are set before loading starts so they are visible while the request runs.
        updateStopNames()
        loadJourneys()
    }

    override fun getToolbarColor(): Int =
        R.color.window_background

    override fun isLightStatusBar(): Boolean {
        // With no context the method returns true at once and does not read the preference.
        return !AppPreferences.isDarkMode(context ?: return true)
    }

    override fun createBinding(): ViewBinding {
        // With a null parent the root view's layout parameters are not applied at inflation.
        val view = layoutInflater.inflate(R.layout.fragment_scheduled_journeys, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.destinationIcon
        // Each step stores the next id in missingId before the lookup; a null result leaves the
        // block early so the exception names that view, and when every view is found the return
        // exits createBinding directly.
        run {
            val destinationIcon = ViewBindings.findChildViewById(view, R.id.destinationIcon) as FrameLayout? ?: return@run
            missingId = R.id.destinationIndicator
            val destinationIndicator = ViewBindings.findChildViewById(view, R.id.destinationIndicator) as FrameLayout? ?: return@run
            missingId = R.id.destinationStopNameTextView
            val destinationStopNameTextView = ViewBindings.findChildViewById(view, R.id.destinationStopNameTextView) as TextView? ?: return@run
            missingId = R.id.firstIcon
            val firstIcon = ViewBindings.findChildViewById(view, R.id.firstIcon) as ImageView? ?: return@run
            missingId = R.id.fourthIcon
            val fourthIcon = ViewBindings.findChildViewById(view, R.id.fourthIcon) as ImageView? ?: return@run
            missingId = R.id.headersContainer
            val headersContainer = ViewBindings.findChildViewById(view, R.id.headersContainer) as LinearLayout? ?: return@run
            missingId = R.id.messageContainer
            val messageContainer = ViewBindings.findChildViewById(view, R.id.messageContainer) as RelativeLayout? ?: return@run
            missingId = R.id.messageImageView
            val messageImageView = ViewBindings.findChildViewById(view, R.id.messageImageView) as ImageView? ?: return@run
            missingId = R.id.messageTextView
            val messageTextView = ViewBindings.findChildViewById(view, R.id.messageTextView) as TextView? ?: return@run
            missingId = R.id.originStopNameTextView
            val originStopNameTextView = ViewBindings.findChildViewById(view, R.id.originStopNameTextView) as TextView? ?: return@run
            missingId = R.id.reverseRoutButton
            val reverseRoutButton = ViewBindings.findChildViewById(view, R.id.reverseRoutButton) as ImageView? ?: return@run
            missingId = R.id.routeLine
            val routeLine = ViewBindings.findChildViewById<View>(view, R.id.routeLine) ?: return@run
            missingId = R.id.scheduleJourneyInputContainer
            val scheduleJourneyInputContainer = ViewBindings.findChildViewById(view, R.id.scheduleJourneyInputContainer) as CardView? ?: return@run
            missingId = R.id.scheduledJourneysRecyclerView
            val scheduledJourneysRecyclerView = ViewBindings.findChildViewById(view, R.id.scheduledJourneysRecyclerView) as RecyclerView? ?: return@run
            missingId = R.id.secondIcon
            val secondIcon = ViewBindings.findChildViewById(view, R.id.secondIcon) as ImageView? ?: return@run
            missingId = R.id.serviceIcon
            val serviceIcon = ViewBindings.findChildViewById(view, R.id.serviceIcon) as ImageView? ?: return@run
            missingId = R.id.stopInfoProgressBar
            val stopInfoProgressBar = ViewBindings.findChildViewById(view, R.id.stopInfoProgressBar) as ProgressBar? ?: return@run
            missingId = R.id.thirdIcon
            val thirdIcon = ViewBindings.findChildViewById(view, R.id.thirdIcon) as ImageView? ?: return@run
            missingId = R.id.tranfer1Container
            val tranfer1Container = ViewBindings.findChildViewById(view, R.id.tranfer1Container) as LinearLayout? ?: return@run
            missingId = R.id.tranfer2Container
            val tranfer2Container = ViewBindings.findChildViewById(view, R.id.tranfer2Container) as LinearLayout? ?: return@run
            missingId = R.id.transfer1Icon
            val transfer1Icon = ViewBindings.findChildViewById(view, R.id.transfer1Icon) as FrameLayout? ?: return@run
            missingId = R.id.transfer1Indicator
            val transfer1Indicator = ViewBindings.findChildViewById(view, R.id.transfer1Indicator) as FrameLayout? ?: return@run
            missingId = R.id.transfer1StopNameTextView
            val transfer1StopNameTextView = ViewBindings.findChildViewById(view, R.id.transfer1StopNameTextView) as TextView? ?: return@run
            missingId = R.id.transfer2Icon
            val transfer2Icon = ViewBindings.findChildViewById(view, R.id.transfer2Icon) as FrameLayout? ?: return@run
            missingId = R.id.transfer2Indicator
            val transfer2Indicator = ViewBindings.findChildViewById(view, R.id.transfer2Indicator) as FrameLayout? ?: return@run
            missingId = R.id.transfer2StopNameTextView
            val transfer2StopNameTextView = ViewBindings.findChildViewById(view, R.id.transfer2StopNameTextView) as TextView? ?: return@run
            // The root is cast to RelativeLayout, so the layout's root element must be a
            // RelativeLayout.
            return FragmentScheduledJourneysBinding(
                view as RelativeLayout, destinationIcon,
                destinationIndicator, destinationStopNameTextView, firstIcon, fourthIcon, headersContainer,
                messageContainer, messageImageView, messageTextView, originStopNameTextView, reverseRoutButton,
                routeLine, scheduleJourneyInputContainer, scheduledJourneysRecyclerView, secondIcon, serviceIcon,
                stopInfoProgressBar, thirdIcon, tranfer1Container, tranfer2Container, transfer1Icon,
                transfer1Indicator, transfer1StopNameTextView, transfer2Icon, transfer2Indicator,
                transfer2StopNameTextView
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateStopNames() {
        // A null stop leaves its text view with the text the layout gives it.
        originStop?.let { binding.originStopNameTextView.text = it.name }
        destinationStop?.let { binding.destinationStopNameTextView.text = it.name }
    }

    fun loadJourneys() {
        // Missing stops appear as "null" in the logged message.
        CrashReporter.logEvent(
            "DynamicTimetableFragment",
            "Loading route origin: ${originStop?.code} dest: ${destinationStop?.code}"
        )

        // Refresh stays disabled while a request may be in flight; only the error branch below
        // enables it again within this method.
        refreshMenuItem?.isEnabled = false
        // The list and both transfer rows are hidden, so a new result starts from a clean view.
        binding.messageContainer.visibility = View.VISIBLE
        binding.stopInfoProgressBar.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.GONE
        binding.messageTextView.visibility = View.GONE
        binding.scheduledJourneysRecyclerView.visibility = View.GONE
        binding.tranfer1Container.visibility = View.GONE
        binding.tranfer2Container.visibility = View.GONE

        // If either stop is null, no request is sent; the load error is shown and refresh is
        // enabled again.
        if (originStop != null && destinationStop != null) {
            // When stopRepository is null nothing is sent and the progress bar stays visible.
            stopRepository?.let { repository ->
                val type = transportType
                val originCode = originStop!!.code
                val destinationCode = destinationStop!!.code
                val callback = RouteLoadCallback(this, 1)
                val date = journeyDate
                // The service expects the day as yyyyMMdd and the hour of day separately
                val format: Format = SimpleDateFormat("yyyyMMdd", Locale.US)
                val client = repository.owner
                val day = format.format(date.timeInMillis)
                // The hour is 0 to 23 and has no zero padding, so 9 is sent as "9" and 17 as "17".
                val hour = date.get(Calendar.HOUR_OF_DAY).toString()
                // The region string is fixed and the endpoint depends on the transport type;
                // enqueue runs the call asynchronously and passes the result to RouteLoadCallback
                // through CallbackWrapper.
                client.service.getJourneys(
                    "madrid",
                    client.getEndpoint(type),
                    originCode,
                    destinationCode,
                    day,
                    hour
                ).enqueue(CallbackWrapper(callback) as retrofit2.Callback<JourneyList>)
            }
        } else {
            showLoadError()
            refreshMenuItem?.isEnabled = true
        }
    }

    fun showLoadError() {
        // The list stays hidden from loadJourneys, so only the error image and message are shown.
        binding.stopInfoProgressBar.visibility = View.GONE
        binding.messageContainer.visibility = View.VISIBLE
        binding.messageImageView.visibility = View.VISIBLE
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageImageView.setImageResource(R.drawable.ic_provider_error)
        binding.messageTextView.setText(R.string.error_loading_generic)
    }

    fun updateFavoriteState() {
        // When isFavorite is true the item is enabled and the hint may be shown once; otherwise
        // the controller disables the item.
        if (isFavorite.get()) {
            favoritesMenuController?.favoriteItem?.isEnabled = true
            // The flag is read from the "userSettings" preferences opened with mode 0; while it is
            // false the hint is shown and AppPreferences.markFavoriteHighlighted is then called.
            val highlighted = requireContext()
                .getSharedPreferences("userSettings", 0)
                .getBoolean("service_map_favorite_highlited", false)
            if (!highlighted) {
                (hostActivity as MainActivity).showFavoriteHint(getString(R.string.service_map_favorite_highlight))
                AppPreferences.markFavoriteHighlighted(requireContext())
            }
        } else {
            favoritesMenuController?.disableFavoriteItem()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
