/*
 * Shows the user's saved favorites and a short list of recently opened items, and opens the
 * matching screen when one is chosen. onViewCreated builds the FavoritesRepository presenter from
 * the content resolver and the application's network client. Every later method reaches the local
 * store or the API through that presenter and does nothing while it is still null. Recent items
 * flow from the presenter's local store into updateRecentItems, which checks a remote flag and a
 * user preference before updateItems binds them into fixed rows of the recent items container. The
 * options menu starts an action mode that switches the favorites adapter into edit mode, and
 * openFavorite sends an analytics event before navigating according to the favorite's type.
 */
package com.calrofen.interurbanos.presentation.favorites

import adapters.AdapterHolder
import analytics.AnalyticsLogger
import analytics.Screen
import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import binding.FavoritesBinding
import callbacks.ConsumerHolder
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.datepicker.l_2
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.FavoriteData
import com.calrofen.interurbanos.data.model.favorites.RecentItem
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import app.analytics.events.AnalyticsEvent
import app.favorites.ui2.FavoritesAdapter
import app.favorites.ui.DeleteFavoriteCallback
import app.favorites.ui.FavoriteListState
import app.favorites.ui.FavoriteRemover
import app.favorites.ui.FavoritesActionModeCallback
import favorites.FavoritesLoadCallback
import app.favorites.ui.FavoritesRepository
import favorites.FavoritesView
import app.favorites.ui.RecentItemClickListener
import app.favorites.ui.RecentItemViewHolder
import app.functions.FunctionConsumer
import journeys.NavigationHelper
import app.route.LineRegistry
import logging.AppLog
import navcontrol.NavControllerUtil
import navutil.NavUtil
import prefs.AppPreferences
import config.ConcurrentQueryCache
import databinding.ActivityMainBinding
import app.favorites2.Analytics
import app.state.TaggedHolder
import tasks.LoadTask
import app.sessions.TransportHelper
import androidx.viewbinding.ViewBinding
import java.util.ArrayList
import java.util.Calendar

/**
 * Binds fragment_favorites through createBinding and implements FavoritesView; the companion
 * functions work on the same fields through the fragment instance passed to them.
 */
class FavoritesFragment : BaseFragment<FavoritesBinding>(),
    FavoritesView {

    val remoteConfig = ConcurrentQueryCache()
    /**
     * Null until onViewCreated runs; loadRecentItems and fetchFavoritesInfo do nothing while it is
     * null, and updateRecentItems then treats the recent list as null and hides it.
     */
    @JvmField var presenter: FavoritesRepository? = null
    /**
     * Its recentViewBinding is given a LineRegistry in init; updateItems calls getLine on it to
     * pick icons, colors and code visibility for each row, and every RecentItemClickListener
     * receives this same binder.
     */
    val recentItemsBinder = RecentItemViewHolder()
    /**
     * Read only through safe calls: while it is null, the edit action stays hidden and choosing
     * edit changes only the window colors and starts the action mode.
     */
    @JvmField var favoritesAdapter: FavoritesAdapter? = null
    @JvmField var concatAdapter: AdapterHolder
    /**
     * Holds the edit action from the latest menu inflation; it is null before the menu is first
     * created.
     */
    var editMenuItem: MenuItem? = null

    /**
     * Clearing first keeps repeated calls from stacking a second copy of the favorites menu. The
     * edit action shows only when the adapter has at least one item; a null adapter or a null item
     * list counts as zero, so the action is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_favorites, menu)

        editMenuItem = menu.findItem(R.id.action_edit_favorites)
        editMenuItem?.isVisible = (favoritesAdapter?.items?.size ?: 0) > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Handles only the edit action; returning false for any other ID leaves that item to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit_favorites -> {
                // Assumes the host is MainActivity; any other host throws ClassCastException here.
                val act: MainActivity = requireActivity() as MainActivity
                val callback = FavoritesActionModeCallback(this)
                // The status bar and the main rounded frame switch to action-mode colors before
                // the action mode starts with a FavoritesActionModeCallback bound to this
                // fragment.
                act.window.statusBarColor = act.resources.getColor(R.color.colorActionMode)
                (act.binding as ActivityMainBinding).roundedFrame.setBackgroundResource(R.drawable.bg_main_frame_action_mode)
                act.startSupportActionMode(callback)
                // editMode is set before refresh so that the refresh sees the new value; nothing
                // happens when the adapter is null.
                favoritesAdapter?.let {
                    it.editMode = true
                    it.refresh()
                }
                true
            }

            else -> false
        }
    }

    /**
     * Order matters: the presenter must exist before loadRecentItems is called, because
     * loadRecentItems returns without loading while presenter is null. activity!! throws if the
     * fragment is no longer attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as MainActivity?
        TaggedHolder(mainActivity, this.view)
        val contentResolver: ContentResolver = requireContext().contentResolver
        val networkClient = (activity!!.application as InterurbanosApplication)
            .networkClient
        presenter = FavoritesRepository(
            contentResolver,
            networkClient
        )
        // Recent items load here only when the host MainActivity's shouldLoadFavorites is true;
        // hostActivity is cast to MainActivity as well.
        if ((hostActivity as MainActivity).shouldLoadFavorites) {
            loadRecentItems()
        }
    }

    /**
     * For each favorite, stops of style 8 are checked remotely, while stops of any other style are
     * passed straight to their FavoriteRemover's markRemoved. Each favorite gets its own
     * FavoriteRemover tied to this fragment. Nothing happens when presenter is null.
     */
    fun fetchFavoritesInfo(favorites: ArrayList<Favorite>) {
        presenter?.let { p ->
            for (favorite in favorites) {
                val data = favorite.favoriteData as StopFavoriteData
                AppLog.log("FavoritesPresenter", "Fetching Favorite info " + data.style + " | " + data.code)
                val favoriteRemover = FavoriteRemover(this@FavoritesFragment, favorite)
                val favoriteData = favorite.favoriteData
                when {
                    // Stops of style 8 are checked against the "madrid" source
                    favoriteData is StopFavoriteData && (favoriteData as StopFavoriteData).style == 8 -> {
                        // parseInt throws NumberFormatException on a non-numeric code: "12" gives
                        // 12, but "A12" throws, which ends the loop for the remaining favorites.
                        val madridCode = Integer.parseInt((favorite.favoriteData as StopFavoriteData).code)
                        val deleteCallback = DeleteFavoriteCallback(favorite, favoriteRemover)
                        // The request is handed to enqueue with a DeleteFavoriteCallback that
                        // holds the favorite and its remover; dataSource!! throws if the sync
                        // source has no data source.
                        p.syncSource
                            .dataSource!!
                            .api
                            .getBikeStation("madrid", madridCode)
                            .enqueue(deleteCallback)
                    }
                    else -> {
                        favoriteRemover.markRemoved()
                    }
                }
            }
        }
    }

    /**
     * Looks up each required view in turn and first stores in missingId the ID it is about to
     * check, so when a lookup returns null the exception names the first missing view. Example: if
     * bannerMenu is absent, missingId is R.id.bannerMenu when the chain stops, and the message
     * gives that resource name. Some views are only checked for presence; only the root and six
     * child views go into FavoritesBinding.
     */
    override fun createBinding(): ViewBinding {
        // Passing null as parent and false for attach returns the root view without attaching it
        // anywhere.
        val view = layoutInflater.inflate(R.layout.fragment_favorites, null, false)
        var missingId = R.id.bannerAndRecentsContainer
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bannerAndRecentsContainer) != null) {
            missingId = R.id.bannerMenu
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bannerMenu) != null) {
                missingId = R.id.bannerMenuContainer
                if (ViewBindings.findChildViewById<CardView>(view, R.id.bannerMenuContainer) != null) {
                    missingId = R.id.buttonHideRecentItems
                    val buttonHideRecentItems = ViewBindings.findChildViewById<Button>(view, R.id.buttonHideRecentItems)
                    if (buttonHideRecentItems != null) {
                        missingId = R.id.emptyFavoritesTitle
                        val emptyFavoritesTitle = ViewBindings.findChildViewById<TextView>(view, R.id.emptyFavoritesTitle)
                        if (emptyFavoritesTitle != null) {
                            // The layout root must be a CoordinatorLayout; otherwise this cast
                            // throws before the remaining checks run.
                            val root = view as CoordinatorLayout
                            missingId = R.id.favouritesRecyclerView
                            val favouritesRecyclerView =
                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.favouritesRecyclerView)
                            if (favouritesRecyclerView != null) {
                                missingId = R.id.mainAppBar
                                if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.mainAppBar) != null) {
                                    missingId = R.id.recentItemsContainer
                                    val recentItemsContainer =
                                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.recentItemsContainer)
                                    if (recentItemsContainer != null) {
                                        missingId = R.id.recentItemsHeader
                                        val recentItemsHeader =
                                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.recentItemsHeader)
                                        if (recentItemsHeader != null) {
                                            missingId = R.id.recentItemsHeaderText
                                            val recentItemsHeaderText =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.recentItemsHeaderText)
                                            if (recentItemsHeaderText != null) {
                                                missingId = R.id.toolbarLayout
                                                if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbarLayout) != null) {
                                                    return FavoritesBinding(
                                                        root,
                                                        buttonHideRecentItems,
                                                        emptyFavoritesTitle,
                                                        favouritesRecyclerView,
                                                        recentItemsContainer,
                                                        recentItemsHeader,
                                                        recentItemsHeaderText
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
        // Reached only when some lookup failed; missingId holds the ID of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns a color resource ID, not a resolved color int.
     */
    override fun getToolbarColor(): Int {
        return R.color.top_bar
    }

    override fun getScreenName(): String {
        return "favorites"
    }

    override fun getTransportHeader(): o_2? {
        return null
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * LoadTask reads from the presenter's local store, and the holder passes results to a
     * FavoritesLoadCallback bound to this fragment. Does nothing while presenter is null, which is
     * why onViewCreated creates the presenter before calling this.
     */
    fun loadRecentItems() {
        presenter?.let {
            val loadCallback = FunctionConsumer(FavoritesLoadCallback(this, 0))
            val localStore = it.localStore
            val holder = ConsumerHolder(8, loadCallback)
            Thread(LoadTask(localStore.store, 28, holder)).run()
        }
    }

    /**
     * Dispatches on the concrete FavoriteData subtype. Each branch first sends an AnalyticsEvent
     * with prev as the source screen, then navigates with this fragment's navigator. A subtype not
     * listed matches no branch and does nothing.
     */
    fun openFavorite(prev: Screen, favoriteData: FavoriteData) {
        when (favoriteData) {
            is StopFavoriteData -> {
                // The stop's code and style choose which time list opens.
                AnalyticsLogger.send(AnalyticsEvent(prev, favoriteData.code, 26))
                TransportHelper.navigateToTimeList(
                    NavUtil.navigatorOf(this),
                    favoriteData.code,
                    favoriteData.style
                )
            }
            is ServiceMapFavoriteData -> {
                // The event carries the service id as text and the title; the map screen also
                // receives the url and the icon url.
                AnalyticsLogger.send(
                    AnalyticsEvent(
                        prev,
                        favoriteData.serviceId.toString(),
                        favoriteData.title
                    )
                )
                Analytics.openServiceMap(
                    NavUtil.navigatorOf(this),
                    favoriteData.serviceId, favoriteData.title,
                    favoriteData.url, favoriteData.iconUrl
                )
            }
            is ScheduledJourneyFavoriteData -> {
                AnalyticsLogger.send(
                    AnalyticsEvent(
                        prev,
                        favoriteData.serviceId.toString(),
                        23
                    )
                )
                // Change the date of the journey to TODAY
                val calendar = Calendar.getInstance()
                // Zeroing hour and minute on today's calendar gives a timestamp at the start of
                // the current day, so the journey opens for today; the favorite supplies only the
                // service and the two stops.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                NavigationHelper.navigateToScheduledJourney(
                    NavUtil.navigatorOf(this),
                    favoriteData.serviceId,
                    calendar.timeInMillis,
                    favoriteData.originStopCode,
                    favoriteData.destinationStopCode
                )
            }
            is ScheduleFavoriteData -> {
                AnalyticsLogger.send(
                    AnalyticsEvent(
                        prev,
                        favoriteData.serviceId.toString(),
                        favoriteData.serviceName, favoriteData.scheduleCode,
                        favoriteData.direction
                    )
                )
                // Arguments travel under string keys that the timetable detail destination has to
                // read with the same names and types; serviceId is stored under the STYLE key, and
                // direction is stored as an Int.
                val navigator = NavUtil.navigatorOf(this)
                val bundle = Bundle()
                bundle.putString("KEY_ARGUMENT_SERVICE_NAME", favoriteData.serviceName)
                bundle.putString("KEY_ARGUMENT_SERVICE_CODE", favoriteData.scheduleCode)
                bundle.putInt("KEY_ARGUMENT_SERVICE_STYLE", favoriteData.serviceId)
                bundle.putInt("KEY_ARGUMENT_SERVICE_DIRECTION", favoriteData.direction)
                bundle.putString("KEY_ARGUMENT_SERVICE_ORIGIN", favoriteData.origin)
                bundle.putString("KEY_ARGUMENT_SERVICE_DESTINATION", favoriteData.destination)
                NavControllerUtil.navigate(navigator, R.id.action_to_timetableDetail, bundle)
            }
            is RouteFavoriteData -> {
                // A new LineRegistry resolves the origin stop style to a line, and that line's
                // label goes into the event.
                AnalyticsLogger.send(
                    AnalyticsEvent(
                        prev,
                        LineRegistry().getLine(favoriteData.originStopStyle).label,
                        21
                    )
                )
                // The codes and styles of both stops are passed on to the route screen.
                TransportHelper.navigateToRouteDirection(
                    NavUtil.navigatorOf(this),
                    favoriteData.originStopCode,
                    favoriteData.destinationStopCode,
                    favoriteData.originStopStyle,
                    favoriteData.destinationStopStyle
                )
            }
        }
    }

    companion object {
        /**
         * Starting value of readFlag in updateRecentItems; a readFlag of 0 hides the recent list.
         */
        const val DEFAULT_FLAG = 0

        /**
         * When emulateNfcEnabled is true, every check is skipped and rows show whenever the
         * presenter has stored items. Otherwise the list shows only if featureFlagManager exists,
         * its recent_items_enabled value is true, and the userSettings preference of the same name
         * is true or unset. Example: remote true and preference false give readFlag 0, so the
         * header and container go GONE and the method returns before reading the store.
         */
        @JvmStatic
        fun updateRecentItems(fragment: FavoritesFragment, emulateNfcEnabled: Boolean) {
            // Unless the flag is set, recent items need both the remote flag and the user setting
            var readFlag = DEFAULT_FLAG
            if (!emulateNfcEnabled) {
                if (ConcurrentQueryCache.featureFlagManager != null) {
                    // The comparison uses == true, so a null or non-Boolean value counts as off.
                    readFlag = if ((ConcurrentQueryCache.featureFlagManager as ConcurrentQueryCache)
                            .getValue("recent_items_enabled") == true
                    ) {
                        val prefs = fragment.requireContext().getSharedPreferences("userSettings", Context.MODE_PRIVATE)
                        // An unset preference counts as on, so only an explicit false turns the
                        // list off once the remote flag allows it.
                        if (prefs.getBoolean("recent_items_enabled", true)) 1 else 0
                    } else {
                        0
                    }
                }
                if (readFlag == 0) {
                    fragment.binding.recentItemsHeader.visibility = View.GONE
                    fragment.binding.recentItemsContainer.visibility = View.GONE
                    return
                }
            }
            // A null presenter yields null, which updateItems treats the same as an empty list.
            val recentItems = if (fragment.presenter != null) {
                fragment.presenter!!.localStore.store.allRecentItems
            } else {
                null
            }
            updateItems(recentItems, fragment.recentItemsBinder, fragment)
        }

        /**
         * Shows the header and container only for a non-empty list and fills the rows from child 1
         * onward in list order. binder.listener and the hide button's click listener are set
         * whether or not there were any items.
         */
        private fun updateItems(
            recentItems: List<RecentItem>?,
            binder: RecentItemViewHolder,
            fragment: FavoritesFragment
        ) {
            if (recentItems == null || recentItems.isEmpty()) {
                fragment.binding.recentItemsHeader.visibility = View.GONE
                fragment.binding.recentItemsContainer.visibility = View.GONE
            } else {
                // Bind each recent item to one of the container's rows
                fragment.binding.recentItemsHeaderText.text = fragment.getString(R.string.label_stop_suggestions_header_recent)
                fragment.binding.recentItemsHeader.visibility = View.VISIBLE
                fragment.binding.recentItemsContainer.visibility = View.VISIBLE
                // Rows start at child 1; rows without an item are hidden
                val childCount = fragment.binding.recentItemsContainer.childCount
                for (i in 1 until childCount) {
                    val recentItemView = fragment.binding.recentItemsContainer.getChildAt(i)
                    // Rows past the end of the list are hidden rather than removed, and a later
                    // call with more items makes them visible again.
                    if (i - 1 >= recentItems.size) {
                        fragment.binding.recentItemsContainer.getChildAt(i).visibility = View.GONE
                        continue
                    }
                    recentItemView.visibility = View.VISIBLE
                    val item = recentItems[i - 1]
                    // The row's content depends on the FavoriteData subtype; an item of any other
                    // subtype only has its row made visible and its listeners and divider set,
                    // with no other content changes.
                    if (item.favoriteData is StopFavoriteData) {
                        // Render recent item
                        val service = binder.recentViewBinding
                            .getLine((item.favoriteData as StopFavoriteData).style)
                        // RECENT ITEM NAME
                        recentItemView.findViewById<TextView>(R.id.recentNameTextView).text =
                            item.favoriteData!!.label
                        // SERVICE ICON (not displayed on stops)
                        recentItemView.findViewById<ImageView>(R.id.recentServiceIconImageView).visibility = View.GONE
                        // CODE
                        val recentCodeTextView =
                            recentItemView.findViewById<TextView>(R.id.recentCodeTextView)
                        recentCodeTextView.text = (item.favoriteData as StopFavoriteData).displayCode
                        // DST_OVER draws the tint behind the card's background, so the tint shows
                        // only where that background is transparent; in light mode no filter is
                        // set here.
                        if (AppPreferences.isDarkMode(recentItemView.context)) {
                            val color = service.tintColor
                            recentItemView.findViewById<CardView>(R.id.serviceIconBackground)
                                .background?.setColorFilter(
                                    recentItemView.context.resources.getColor(color),
                                    PorterDuff.Mode.DST_OVER
                                )
                        }
                        // Replace icon with line icon
                        recentItemView.findViewById<ImageView>(R.id.recentIconImageView)
                            .setImageResource(service.lineIcon)
                        // Set code color
                        recentItemView.findViewById<TextView>(R.id.recentCodeTextView).setTextColor(
                            recentItemView.findViewById<TextView>(R.id.recentCodeTextView).context.resources.getColor(
                                service.baseColor
                            )
                        )
                        // Code visibility depends on the style
                        RecentItemViewHolder.setRecentCodeVisible(recentItemView, service.isCodeShown)
                        // ICON TINT AND SIZE
                        val iconImage = recentItemView.findViewById<ImageView>(R.id.recentIconImageView)
                        // -1 is MATCH_PARENT, so the icon fills its FrameLayout; this resets the
                        // fixed 24dp size that the schedule branch may have set on this same view
                        // during an earlier bind.
                        val newWidth = -1
                        val newHeight = -1
                        // Clearing the tint removes any tint the schedule branch applied to this
                        // view during an earlier bind.
                        iconImage.imageTintList = null
                        val lp = FrameLayout.LayoutParams(newWidth, newHeight)
                        iconImage.layoutParams = lp
                        // Clear the background color
                        recentItemView.findViewById<CardView>(R.id.serviceIconBackground)
                            .setCardBackgroundColor(null)
                    } else if (item.favoriteData is ServiceMapFavoriteData) {
                        // Render service favorite
                        val service =
                            binder.recentViewBinding.getLine((item.favoriteData as ServiceMapFavoriteData).serviceId)
                        // RECENT ITEM NAME
                        recentItemView.findViewById<TextView>(R.id.recentNameTextView).text =
                            item.favoriteData!!.label
                        // Night mode background tint
                        if (AppPreferences.isDarkMode(recentItemView.context)) {
                            val color = service.tintColor
                            recentItemView.findViewById<CardView>(R.id.serviceIconBackground)
                                .background?.setColorFilter(
                                    recentItemView.context.resources.getColor(color),
                                    PorterDuff.Mode.DST_OVER
                                )
                        }
                        // Replace transport logo with line icon
                        recentItemView.findViewById<ImageView>(R.id.recentServiceIconImageView).visibility = View.VISIBLE
                        // This row type shows the line icon in the service icon view, which the
                        // stop branch hides.
                        recentItemView.findViewById<ImageView>(R.id.recentServiceIconImageView)
                            .setImageResource(service.lineIcon)
                        // Load the service icon
                        val imageView = recentItemView.findViewById<ImageView>(R.id.recentIconImageView)
                        // Glide loads the service map's icon url into the main icon view; the !!
                        // throws if the cast yields null.
                        val requestManager = Glide.with(imageView)
                        requestManager
                            .load((item.favoriteData as ServiceMapFavoriteData?)!!.iconUrl)
                            .into(imageView)
                        // Set code color
                        recentItemView.findViewById<TextView>(R.id.recentCodeTextView).setTextColor(
                            recentItemView.findViewById<TextView>(R.id.recentCodeTextView).context.resources.getColor(
                                service.baseColor
                            )
                        )
                        // Code visibility depends on the style
                        RecentItemViewHolder.setRecentCodeVisible(recentItemView, service.isCodeShown)
                        // ICON TINT AND SIZE
                        imageView.imageTintList = null
                        // MATCH_PARENT in both directions, which resets the 24dp size the schedule
                        // branch may have left on this view.
                        val newWidth = -1
                        val newHeight = -1
                        val lp = FrameLayout.LayoutParams(newWidth, newHeight)
                        imageView.layoutParams = lp
                        // Clear the background color
                        recentItemView.findViewById<CardView>(R.id.serviceIconBackground)
                            .setCardBackgroundColor(null)
                    } else if ((item.favoriteData is ScheduleFavoriteData) ||
                        (item.favoriteData is ScheduledJourneyFavoriteData) ||
                        (item.favoriteData is RouteFavoriteData)
                    ) {
                        // Render schedule favorite
                        // Resolve the style id for the service
                        var serviceId = 0
                        // Routes use their origin stop style as the line key; journeys and
                        // timetables use serviceId. The else case can't occur, because the
                        // enclosing if already limits the type to these three.
                        serviceId = when (item.favoriteData) {
                            is RouteFavoriteData -> (item.favoriteData as RouteFavoriteData).originStopStyle
                            is ScheduledJourneyFavoriteData -> (item.favoriteData as ScheduledJourneyFavoriteData?)!!.serviceId
                            is ScheduleFavoriteData -> (item.favoriteData as ScheduleFavoriteData).serviceId
                            else -> 0
                        }
                        val service = binder.recentViewBinding.getLine(serviceId)
                        // RECENT ITEM NAME
                        recentItemView.findViewById<TextView>(R.id.recentNameTextView).text =
                            item.favoriteData!!.label
                        // SERVICE ICON
                        recentItemView.findViewById<ImageView>(R.id.recentServiceIconImageView).visibility = View.VISIBLE
                        recentItemView.findViewById<ImageView>(R.id.recentServiceIconImageView)
                            .setImageResource(service.lineIcon)
                        // ICON TINT AND SIZE
                        val imageView = recentItemView.findViewById<ImageView>(R.id.recentIconImageView)
                        // The schedule icon is set first and then replaced for routes, so journeys
                        // and timetables keep it.
                        imageView.setImageResource(R.drawable.ic_schedule_white)
                        // Routes use the route icon
                        if (item.favoriteData is RouteFavoriteData) {
                            imageView.setImageResource(R.drawable.ic_route)
                        }
                        // In dark mode the tint is -0x1, the ARGB int with every bit set, which is
                        // opaque white; in light mode it is the line's baseColor.
                        imageView.imageTintList = if ((recentItemView.context != null)) ColorStateList.valueOf(
                            if (AppPreferences.isDarkMode(recentItemView.context)) -0x1 else recentItemView.context.resources.getColor(
                                service.baseColor
                            )
                        ) else ColorStateList.valueOf(
                            recentItemView.context.resources.getColor(
                                service.baseColor
                            )
                        )
                        // Converts 24dp to pixels for the current density, giving 48px at density
                        // 2.0; toInt truncates any fraction.
                        val metrics = imageView.resources.displayMetrics
                        val newWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            metrics
                        ).toInt()
                        val newHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            24f,
                            metrics
                        ).toInt()
                        val lp = FrameLayout.LayoutParams(newWidth, newHeight)
                        lp.gravity = Gravity.CENTER
                        imageView.layoutParams = lp
                        // The card background uses tintColor in dark mode and strongTintColor in
                        // light mode.
                        recentItemView.findViewById<CardView>(R.id.serviceIconBackground)
                            .setCardBackgroundColor(
                                if ((recentItemView.context != null) && AppPreferences.isDarkMode(
                                        recentItemView.context
                                    )
                                ) recentItemView.context.resources.getColor(service.tintColor) else recentItemView.context.resources.getColor(
                                    service.strongTintColor
                                )
                            )
                        // Code visibility depends on the style
                        RecentItemViewHolder.setRecentCodeVisible(recentItemView, service.isCodeShown)
                    }

                    // Click listeners for the row and its remove and favorite buttons
                    recentItemView.setOnClickListener(RecentItemClickListener(binder, item, 0))
                    // The third argument differs for each target: 0 for the row, 1 for the remove
                    // button, 2 for the add-favorite button. All three listeners share the same
                    // binder and item.
                    recentItemView.findViewById<ImageView>(R.id.buttonRemoveRecent).setOnClickListener(
                        RecentItemClickListener(
                            binder,
                            item,
                            1
                        )
                    )
                    recentItemView.findViewById<ImageView>(R.id.buttonAddRecentFavorite).setOnClickListener(
                        RecentItemClickListener(
                            binder,
                            item,
                            2
                        )
                    )
                    // Hide the divider of the last recent item
                    if (i == recentItems.size || i == fragment.binding.recentItemsContainer.childCount) {
                        // When there are fewer items than rows, the row whose index equals
                        // recentItems.size is the last one shown and loses its divider; with three
                        // items, child 3 has no divider.
                        recentItemView.findViewById<View>(R.id.itemDivider).visibility = View.GONE
                    } else {
                        // Set back to visible because this row may have lost its divider during an
                        // earlier call with a shorter list.
                        recentItemView.findViewById<View>(R.id.itemDivider).visibility = View.VISIBLE
                    }
                }
            }
            // Runs after either branch, so an empty list still replaces the binder's listener.
            binder.listener = FavoritesActionModeCallback(fragment)
            // The hide button gets its click listener even when the recent items are hidden.
            fragment.binding.buttonHideRecentItems.setOnClickListener(l_2(5, fragment))
        }
    }

    init {
        // Runs during construction, before any updateItems call, so getLine in updateItems always
        // has a registry to query.
        recentItemsBinder.recentViewBinding = LineRegistry()
        concatAdapter = AdapterHolder(FavoriteListState(favoritesAdapter))
    }
}
