/*
 * Shows the real-time arrivals and, for experimental styles, the scheduled timetable of one
 * transit stop. onCreate resolves the stop and its TransitNetwork style from the arguments, builds
 * the repository, banner presenter and adapter, and updates per-transport usage counters.
 * onCreateOptionsMenu does most view setup: it themes the stop header, binds stop info, wires
 * swipe-to-refresh and starts fetchTimes and loadTimeSchedules unless a request is running or rows
 * already exist. Results come back through the synchronized onTimeListLoaded, onScheduleListLoaded
 * and failure methods, which swap adapter rows or message types. Four AtomicBoolean flags are read
 * to decide when the refresh controls and menu items may be enabled.
 */
package com.calrofen.interurbanos.presentation.timelist

import analytics.AnalyticsLogger
import analytics.AudienceTracker
import analytics.Screen
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.timelist.banner.TimeListBannerPresenter
import app.binding.TimeListBinding
import app.timelist.callbacks.ScheduleCallback
import app.timelist.callbacks.ScheduleErrorHandler
import app.timelist.callbacks.TimeListCallback
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.TimeList
import com.calrofen.interurbanos.data.model.TimeSchedule
import com.calrofen.interurbanos.data.model.TimeScheduleList
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import com.calrofen.interurbanos.data.network.pojo.RequestMode
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.view.BannerMessageView
import com.wefika.flowlayout.FlowLayout
import androidx.core.content.res.ResourcesCompat
import config.ConcurrentQueryCache
import app.listener.BannerListener
import stops.StopCursorMapper
import app.cards.DeviceIdentity
import fragment.listeners.DialogClickListener
import ra.b_2 as DialogBuilder
import app.analytics.events.AnalyticsEvent
import favorites.FavoritesRepository
import androidx.core.graphics.drawable.DrawableCompat
import app.card.ui.DialogClickListener as SaveFavoriteClickListener
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.timelist.adapter.message.TimeListMessage
import app.favorites2.FavoriteMenuListener as FavoriteStatusListener
import app.favorites2.MenuHostFragment
import navigation.NavigationHelper
import api.CallbackWrapper
import api.ApiClient
import app.reporting.CrashReporter
import repositories.TimesRepository
import app.route.LineRegistry
import app.route.TransitNetwork
import prefs.AppPreferences
import app.timelist.ServiceTimes
import app.timelist.TimeListAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import app.timelist.adapter.model.TimeListHeader
import app.ui2.BaseFragment
import app.ui2.DialogClickHandler
import app.ui2.DialogClickHandler2
import app.ui2.DismissHandler
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class TimeListFragment : BaseFragment<TimeListBinding>(), BannerListener {

  /**
   * Stays null until onCreate resolves it; a null stop makes onCreate return early and
   * onViewCreated show the not-found dialog. Most later methods dereference it with !!, so they
   * rely on that early exit.
   */
  @JvmField var stop: Stop? = null
  /**
   * Filled by bindStopInfo from the stop's lines; expandServices reads it, so expansion is only
   * reachable after bindStopInfo has run.
   */
  lateinit var servicesArray: Array<String>
  /**
   * Assigned in onCreate only on the paths that also produce a stop, so code reached only with a
   * non-null stop can read it.
   */
  lateinit var style: TransitNetwork
  /**
   * Created in onViewCreated and handed its menu items in onCreateOptionsMenu; every use goes
   * through a null check or safe call because either step may not have run yet.
   */
  var menuHelper: MenuHostFragment? = null
  var repository: TimesRepository? = null
  /**
   * Used by onTimeListLoaded to fetch incidents for the stop once a time list has arrived.
   */
  var scheduledTimesPresenter: TimeListBannerPresenter? = null
  @JvmField var adapter: TimeListAdapter? = null
  var audienceTracker: AudienceTracker? = null
  @JvmField var favoritesRepository: FavoritesRepository? = null
  /**
   * Maps a numeric style id to its TransitNetwork through getLine in onCreate.
   */
  val styleResolver = LineRegistry()
  /**
   * Set by fetchTimes; onCreateOptionsMenu reads it to avoid starting a second fetch while one is
   * in flight.
   */
  @JvmField val isFetchingTimes = AtomicBoolean(false)

  /**
   * Cleared by refreshTimes; read by showTimesLoading, refreshTimesIfNeeded, updateMenuItems and
   * onSchedulesRequestFailed to decide between loading and ready states.
   */
  @JvmField val isStopReady = AtomicBoolean(false)

  /**
   * Set by loadTimeSchedules and, like isFetchingTimes, stops onCreateOptionsMenu from requesting
   * again.
   */
  @JvmField val isLoadingSchedules = AtomicBoolean(false)

  /**
   * Cleared by refreshTimes; for experimental styles it must be set, in addition to isStopReady,
   * before swipe refresh and the refresh menu item are enabled.
   */
  @JvmField val isRefreshPending = AtomicBoolean(false)

  companion object {
    @JvmField
    val DEFAULT_INDEX = 0

    // Puts the loading message into section 0 only while the stop is not yet ready, so a result
    // that arrived first is not overwritten. Both callers launch it on lifecycleScope right after
    // starting the requests.
    @JvmStatic
    fun showTimesLoading(fragment: TimeListFragment) {
      synchronized(fragment) {
        if (!fragment.isStopReady.get()) {
          synchronized(fragment) {
            fragment.adapter?.updateMessageType(0, 1)
          }
        }
      }
    }
  }

  /**
   * Guarded by isAdded and !isRemoving so the binding is not touched after the fragment leaves. A
   * stop built from a suggested style has no name, so the header spinner is replaced by the
   * not-found text; for experimental styles this waits until isRefreshPending is set.
   */
  @Synchronized
  fun onTimesRequestFailed() {
    if (isAdded && !isRemoving) {
      adapter?.updateMessageType(0, 4)
      val name = stop!!.name
      if (name == null || name.length == 0) {
        if (!style.isExperimental() || isRefreshPending.get()) {
          binding.stopInfoProgressBar.visibility = View.GONE
          binding.stopInfoName.visibility = View.VISIBLE
          binding.stopInfoName.text = getString(R.string.stop_not_found)
        }
      }
    }
  }

  /**
   * A null or empty list is logged and turned into the empty-state message instead of clearing the
   * section; either way the menu is refreshed, since schedules can make favorite and map usable
   * for experimental styles.
   */
  @Synchronized
  fun onScheduleListLoaded(data: TimeScheduleList) {
    val times = data.times
    if (times != null && !times.isEmpty()) {
      adapter?.setSchedules(data.times)
    } else {
      CrashReporter.logEvent("TimeList", "Time schedules empty")
      showEmptyState()
    }
    updateMenuItems()
  }

  /**
   * Section 1 holds the schedules, matching findLastHeaderIndex(1) in refreshTimes. The not-found
   * text is only shown for a nameless stop once isStopReady is set.
   */
  @Synchronized
  fun onSchedulesRequestFailed() {
    adapter?.updateMessageType(1, 2)
    val name = stop!!.name
    if ((name == null || name.length == 0) && isStopReady.get()) {
      binding.stopInfoProgressBar.visibility = View.GONE
      binding.stopInfoName.visibility = View.VISIBLE
      binding.stopInfoName.text = getString(R.string.stop_not_found)
    }
  }

  @Synchronized
  fun showEmptyState() {
    adapter?.updateMessageType(1, 6)
  }

  /**
   * Set in onDestroy before the superclass call, so code running during teardown already sees
   * true.
   */
  @JvmField var isDestroyed = false

  fun isActive(): Boolean = isAdded && binding != null

  override fun onDestroy() {
    isDestroyed = true
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val application = requireActivity().application
    val networkClient = (application as InterurbanosApplication).networkClient
    val contentResolver = requireContext().contentResolver
    // fetchTimes later reads both networkClient and deviceIdentity back from this repository, and
    // loadTimeSchedules reads networkClient.
    repository = TimesRepository(networkClient, contentResolver, DeviceIdentity(context))
    favoritesRepository = FavoritesRepository(requireContext().contentResolver)
    audienceTracker = AudienceTracker(requireContext())
    CrashReporter.logEvent("TimeList", "Open")
    var mostUsedTransport: String? = null
    val stopCode: String?
    val suggestedStyles: IntArray?
    var localStop: Stop?
    if (arguments != null) {
      stopCode = requireArguments().getString("KEY_ARGUMENT_STOP_CODE")
      suggestedStyles = requireArguments().getIntArray("KEY_ARGUMENT_SUGEGSTED_STYLES")
      val dataSource = repository!!
      // The style array argument is dereferenced with !!, so whenever arguments are present they
      // must carry it.
      localStop = (dataSource.stopDataSource as StopCursorMapper).mapStop(stopCode, *suggestedStyles!!)
    } else {
      stopCode = ""
      suggestedStyles = null
      localStop = null
    }

    val resolver = styleResolver
    // Found stops take their own style. Otherwise a non-empty code with suggested styles, for
    // example [5, 7], takes style 5 and becomes a stub Stop holding only the code and that style's
    // type; its null name is what the failure handlers and bindStopInfo test for.
    if (localStop != null) {
      CrashReporter.logEvent("TimeList", "Stop $stopCode found in database")
      style = resolver.getLine(localStop.style)
    } else if ("" != stopCode && suggestedStyles != null) {
      CrashReporter.logEvent("TimeList", "Stop $stopCode NOT found in database")
      val suggestedStyle = resolver.getLine(suggestedStyles[0])
      style = suggestedStyle
      localStop = Stop(null, null, null, null, stopCode, suggestedStyle.getType())
      CrashReporter.recordNonFatal(StopNotFoundError(stopCode))
    }

    // Without a resolved stop the method returns before the presenter, adapter and options menu
    // are created, leaving onViewCreated to report the missing stop.
    if (localStop != null) {
      stop = localStop
    }
    if (stop == null) {
      return
    }

    val remoteConfigName = style.getCode()
    val remoteConfig = ConcurrentQueryCache.remoteConfig
    if (remoteConfig != null) {
      remoteConfig.getBoolean(remoteConfigName + "_timelist_native_ads") == true
    }

    scheduledTimesPresenter = TimeListBannerPresenter(requireContext(), networkClient, hostActivity, style, this)

    adapter = TimeListAdapter(style, null)

    // Enables the options menu, which triggers onCreateOptionsMenu where the views are bound and
    // the first requests start.
    setHasOptionsMenu(true)

    // Counts opens per transport label in the audience_counters preferences. apply updates the
    // in-memory preferences at once, so the sum below already includes this increment.
    val tracker = audienceTracker
    if (tracker != null) {
      val transportLabel = style.getLabel()
      val trackerContext = tracker.context
      val editor = trackerContext.getSharedPreferences("audience_counters", Context.MODE_PRIVATE).edit()
      editor.putInt(
        transportLabel,
        tracker.context.getSharedPreferences("audience_counters", Context.MODE_PRIVATE).getInt(transportLabel, 0) + 1
      )
      editor.apply()

      val trackedStyles = tracker.styleResolver
      var totalUsageCount = 0
      for (transport in trackedStyles.getAllLines()) {
        val label = (transport as TransitNetwork).getLabel()
        totalUsageCount += tracker.context.getSharedPreferences("audience_counters", Context.MODE_PRIVATE).getInt(label, 0)
      }
      // Once all counters reach 50 together, the label with the strictly highest count is reported
      // and every counter is reset. Example: bus 30 and metro 20 give 50, so bus is logged and
      // both return to 0; on a tie the first label in getAllLines order wins.
      if (totalUsageCount >= 50) {
        var maxUsageCount = 0
        for (transport in trackedStyles.getAllLines()) {
          val label = (transport as TransitNetwork).getLabel()
          val count = tracker.context.getSharedPreferences("audience_counters", Context.MODE_PRIVATE).getInt(label, 0)
          if (count > maxUsageCount) {
            mostUsedTransport = label
            maxUsageCount = count
          }
        }

        if (mostUsedTransport != null) {
          AnalyticsLogger.trackEvent("most_used_transport", mostUsedTransport)
        }

        for (transport in trackedStyles.getAllLines()) {
          val resetEditor = trackerContext.getSharedPreferences("audience_counters", Context.MODE_PRIVATE).edit()
          resetEditor.putInt((transport as TransitNetwork).getLabel(), 0)
          resetEditor.apply()
        }
      }
    }
  }

  /**
   * Puts the list back into its loading state, then requests new data. Swipe refresh stays
   * disabled until refreshTimesIfNeeded finds the stop ready again.
   */
  fun refreshTimes() {
    binding.swipeRefreshLayout?.isEnabled = false
    CrashReporter.logEvent("TimeList", "Swiped refresh")
    isStopReady.set(false)
    isRefreshPending.set(false)
    val timeListAdapter = adapter
    if (timeListAdapter != null) {
      synchronized(timeListAdapter) {
        // Replace the loaded times (and schedules) with loading placeholders
        val items = timeListAdapter.items
        // The range arithmetic treats the ServiceTimes rows as one contiguous block. With rows at
        // 3..6, four rows go and one message comes in, so one position is reported changed and the
        // three from 4 are reported removed.
        val firstTime = items.indexOfFirst { it is ServiceTimes }
        val lastTime = items.indexOfLast { it is ServiceTimes }
        if (firstTime >= 0) {
          items.removeAll { it is ServiceTimes }
          timeListAdapter.items.add(timeListAdapter.findLastHeaderIndex(0), TimeListMessage())
          timeListAdapter.notifyItemChanged(timeListAdapter.findLastHeaderIndex(0), 0)
          timeListAdapter.notifyItemRangeRemoved(firstTime + 1, lastTime - firstTime)
        } else {
          timeListAdapter.notifyItemChanged(timeListAdapter.findLastHeaderIndex(0), 0)
        }
        if (timeListAdapter.settings.isExperimental()) {
          val firstSchedule = timeListAdapter.items.indexOfFirst { it is TimeSchedule }
          val lastSchedule = timeListAdapter.items.indexOfLast { it is TimeSchedule }
          if (firstSchedule >= 0) {
            timeListAdapter.items.removeAll { it is TimeSchedule }
            timeListAdapter.items.add(timeListAdapter.findLastHeaderIndex(1), TimeListMessage())
            timeListAdapter.notifyItemChanged(timeListAdapter.findLastHeaderIndex(1), 0)
            timeListAdapter.notifyItemRangeRemoved(firstSchedule + 1, lastSchedule - firstSchedule)
          } else {
            // With no schedule rows and no schedule header yet, a header and message are appended
            // at the end, and the two new positions are reported inserted.
            if (timeListAdapter.findLastHeaderIndex(1) < 0) {
              timeListAdapter.items.add(TimeListHeader(R.string.label_title_scheduled_times))
              timeListAdapter.items.add(TimeListMessage())
              timeListAdapter.notifyItemRangeInserted(timeListAdapter.items.size - 2, 2)
            }
            timeListAdapter.notifyItemChanged(timeListAdapter.findLastHeaderIndex(0), 0)
          }
        }
      }
    }
    // The list rows now carry the loading state, so the pull-to-refresh spinner is stopped here.
    binding.swipeRefreshLayout?.isRefreshing = false
    fetchTimes(RequestMode("refresh"))
    if (style.isExperimental()) {
      loadTimeSchedules()
      lifecycleScope.launch { showTimesLoading(this@TimeListFragment) }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.time_list, menu)

    val helper = menuHelper
    if (helper != null) {
      // Handing the items to the helper lets updateMenuItems, fetchTimes and bindStopInfo toggle
      // them later.
      helper.refreshItem = menu.findItem(R.id.action_refresh)
      helper.favoriteItem = menu.findItem(R.id.action_favorite)
      helper.mapItem = menu.findItem(R.id.action_map)
      helper.routeItem = menu.findItem(R.id.action_route)
      helper.scheduledItem = menu.findItem(R.id.action_scheduled_journeys)
    }

    updateMenuItems()

    if (stop != null) {
      val viewBinding = binding
      viewBinding.stopInfoBlock.setCardBackgroundColor(resources.getColor(style.getFaintTintColor()))

      val iconResId = style.getLineIcon()
      val stopIcon = viewBinding.stopInfoIcon
      stopIcon.setImageResource(iconResId)
      val bannerMessage = binding.bannerMessage
      if (bannerMessage != null) {
        bannerMessage.cardView?.setCardBackgroundColor(resources.getColor(style.getFaintTintColor()))
      }

      val iconBackground = stopIcon.background
      DrawableCompat.setTint(iconBackground, resources.getColor(style.getTintColor()))

      val progressIndicator = viewBinding.stopInfoProgressBar.indeterminateDrawable
      progressIndicator.setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ResourcesCompat.getColor(resources, style.getBaseColor(), null), BlendModeCompat.SRC_ATOP)
      )

      val swipeRefreshLayout = viewBinding.swipeRefreshLayout
      swipeRefreshLayout?.setColorSchemeResources(
        style.getBaseColor(),
        style.getBaseColor(),
        style.getBaseColor()
      )
      // Refresh controls start disabled; refreshTimesIfNeeded or updateMenuItems enable them once
      // the stop is ready.
      swipeRefreshLayout?.isEnabled = false

      menuHelper?.refreshItem?.isEnabled = false
      swipeRefreshLayout?.setOnRefreshListener { refreshTimes() }

      bindStopInfo()

      binding.timeListRecyclerView.adapter = adapter
      binding.timeListRecyclerView.itemAnimator = DefaultItemAnimator()

      // When the menu is rebuilt while a request is running or rows are already loaded, no new
      // request is made; only the swipe refresh state is restored.
      if (adapter != null) {
        if (isFetchingTimes.get() || isLoadingSchedules.get()) {
          refreshTimesIfNeeded()
          return
        }
        val adapterItems = adapter!!.items
        if (adapterItems.count { it is ServiceTimes } != 0) {
          refreshTimesIfNeeded()
          return
        }
        if (adapter!!.countSchedules() != 0) {
          refreshTimesIfNeeded()
          return
        }
      }

      fetchTimes(RequestMode("normal"))
      if (style.isExperimental()) {
        loadTimeSchedules()
      }
      lifecycleScope.launch { showTimesLoading(this@TimeListFragment) }
    }
  }

  /**
   * Only enables swipe refresh: the stop must be ready and, for experimental styles, a refresh
   * pending as well.
   */
  fun refreshTimesIfNeeded() {
    if (isStopReady.get()) {
      if (!style.isExperimental() || isRefreshPending.get()) {
        binding.swipeRefreshLayout?.isEnabled = true
      }
    }
  }

  /**
   * Only ever enables items; disabling happens in onViewCreated, onCreateOptionsMenu and
   * fetchTimes. Favorite needs a non-empty name, map a non-empty latitude, and refresh is withheld
   * while the stop is not ready.
   */
  fun updateMenuItems() {
    val stopReady = isStopReady.get()
    val refreshPending = isRefreshPending
    if (stopReady) {
      if (stop!!.name != null) {
        val name: String = stop!!.name
        if (name.length > 0) {
          menuHelper?.favoriteItem?.isEnabled = true
        }
      }
      if (stop!!.latitude != null) {
        val latitude: String = stop!!.latitude
        if (latitude.length > 0) {
          menuHelper?.mapItem?.isEnabled = true
        }
      }
      if (!style.isExperimental() || refreshPending.get()) {
        menuHelper?.refreshItem?.isEnabled = true
      }
    } else {
      if (style.isExperimental() && refreshPending.get()) {
        if (stop!!.name != null) {
          val name: String = stop!!.name
          if (name.length > 0) {
            menuHelper?.favoriteItem?.isEnabled = true
          }
        }
        if (stop!!.latitude != null) {
          val latitude: String = stop!!.latitude
          if (latitude.length > 0) {
            menuHelper?.mapItem?.isEnabled = true
          }
        }
      }
    }

    // Route depends only on the style, and scheduled journeys only on kind 1, so both are enabled
    // even before data arrives.
    if (style.hasStops()) {
      menuHelper?.routeItem?.isEnabled = true
    }

    when (style.kind) {
      1 -> menuHelper?.scheduledItem?.isEnabled = true
      else -> {
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returning false for a missing helper or an unknown id leaves the selection to other
    // handlers.
    val helper = menuHelper ?: return false
    val itemId = item.itemId
    val screen = Screen.time_list
    val owner = helper.owner

    when (itemId) {
      R.id.action_favorite -> {
        val favoriteItem = helper.favoriteItem!!
        // The favorite item is disabled before either dialog is shown.
        favoriteItem.isEnabled = false
        CrashReporter.logEvent("TimeListMenu", "Favorite Button clicked")

        val currentFavorite = helper.favorite
        val ctx = helper.context
        // An existing favorite gets a delete confirmation naming it; otherwise an add dialog
        // offers an input hinted with the stop name.
        if (currentFavorite != null) {
          val statusListener = FavoriteStatusListener(helper)
          val builder = DialogBuilder(ctx!!)
          builder.setTitle(ctx.getString(R.string.dialog_title_delete_favorite))
          val favoriteData = helper.favorite!!.favoriteData
          builder.setMessage(
            ctx.getString(
              R.string.dialog_message_delete_favorite,
              (favoriteData as StopFavoriteData).name
            )
          )
          builder.setPositiveButton(android.R.string.ok, DialogClickHandler(helper, 4, statusListener))
          builder.setNegativeButton(android.R.string.cancel, null)
          builder.D.l = DismissHandler(1, helper)
          builder.show()
        } else {
          CrashReporter.logEvent("TimeListMenu", "Showing Add favorite dialog")
          val statusListener = FavoriteStatusListener(helper)
          val builder = DialogBuilder(ctx!!)
          val alertParams = builder.D
          alertParams.d = alertParams.a.getText(R.string.dialog_title_add_favorite)
          builder.setMessage(R.string.dialog_message_add_favorite)

          val container: ViewGroup = FrameLayout(ctx)
          val nameInput = EditText(ctx)
          nameInput.inputType = InputType.TYPE_CLASS_TEXT
          nameInput.hint = helper.stop!!.name
          nameInput.textSize = 14f
          val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
          )
          params.gravity = Gravity.CENTER
          // These margins are raw pixel values, not density-scaled.
          params.topMargin = 40
          params.bottomMargin = 40
          params.leftMargin = 64
          params.rightMargin = 72
          nameInput.layoutParams = params
          container.addView(nameInput)
          builder.setView(container)

          builder.setPositiveButton(R.string.save, SaveFavoriteClickListener(nameInput, helper, statusListener, 2))
          builder.D.l = DismissHandler(1, helper)
          builder.setNegativeButton(android.R.string.cancel, DialogClickHandler2(3))
          builder.show()
        }
      }

      R.id.action_map -> {
        // helper.owner is cast to this class, so the helper must be owned by a TimeListFragment or
        // the cast throws.
        val timeListFragment = owner as TimeListFragment
        (timeListFragment.hostActivity as MainActivity).showAdBanner()
        val navController = (timeListFragment.activity as MainActivity).navController
        val currentStop = timeListFragment.stop!!
        val bundle = Bundle()
        val latitude: String = currentStop.latitude
        // toFloat throws on a non-numeric value; updateMenuItems enables this item only for a
        // non-empty latitude.
        bundle.putFloat("KEY_ARGUMENT_MAP_LATITUDE", latitude.toFloat())
        val longitude: String = currentStop.longitude
        bundle.putFloat("KEY_ARGUMENT_MAP_LONGTITUDE", longitude.toFloat())
        bundle.putString("KEY_ARGUMENT_MAP_STOPCODE", currentStop.code)
        // The back flag is added unless the map screen is already the current destination.
        if (navController == null || navController.currentDestination?.id != R.id.mapScreen) {
          bundle.putBoolean("KEY_ARGUMENT_BACK_ENABLED", true)
        }
        if (navController != null) {
          NavigationHelper.navigate(navController, R.id.actionToStopInMap, bundle)
        }
      }

      R.id.action_refresh -> {
        val timeListFragment = owner as TimeListFragment
        (timeListFragment.hostActivity as MainActivity).showAdBanner()
        timeListFragment.refreshTimes()
      }

      R.id.action_route -> {
        val timeListFragment = owner as TimeListFragment
        (timeListFragment.hostActivity as MainActivity).showAdBanner()
        val navController = (timeListFragment.activity as MainActivity).navController
        val currentStop = timeListFragment.stop!!
        // The style's service ids go to the route screen as an int array, with the stop code as
        // origin.
        val routeStyles = (timeListFragment.style.getServiceIds() as List<Int>).toIntArray()
        if (navController != null) {
          val bundle = Bundle()
          bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", routeStyles)
          bundle.putString("KEY_ARGUMENT_STOP_ORIGIN", currentStop.code)
          NavigationHelper.navigate(navController, R.id.actionToRouteDirectionsInput, bundle)
        }
        val transportName: String = timeListFragment.style.getLabel()
        AnalyticsLogger.send(AnalyticsEvent(screen, transportName, 21))
      }

      R.id.action_scheduled_journeys -> {
        val timeListFragment = owner as TimeListFragment
        (timeListFragment.hostActivity as MainActivity).showAdBanner()
        val navController = (timeListFragment.activity as MainActivity).navController
        val currentStop = timeListFragment.stop!!
        val routeStyles = (timeListFragment.style.getServiceIds() as List<Int>).toIntArray()
        if (navController != null) {
          val bundle = Bundle()
          bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", routeStyles)
          bundle.putString("KEY_ARGUMENT_STOP_ORIGIN", currentStop.code)
          NavigationHelper.navigate(navController, R.id.actionToScheduledJoruneysInput, bundle)
        }
        val transportName: String = timeListFragment.style.getLabel()
        AnalyticsLogger.send(AnalyticsEvent(screen, transportName, 23))
      }

      else -> return false
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no stop, the not-found dialog is shown and no menu helper is created, which leaves
    // every menu path inert.
    if (stop == null) {
      showStopNotFound()
      return
    }

    val helper = MenuHostFragment(this, style, favoritesRepository, this)
    menuHelper = helper

    // Safe calls because the helper's items are only assigned in onCreateOptionsMenu.
    helper.refreshItem?.isEnabled = false
    helper.favoriteItem?.isEnabled = false
    helper.mapItem?.isEnabled = false
  }

  override fun getToolbarColor(): Int {
    return R.color.window_background
  }

  override fun getSubtitle(): String {
    return ""
  }

  override fun getScreenName(): String {
    return "time_list"
  }

  override fun getTransportHeader(): androidx.datastore.preferences.protobuf.o_2? {
    return null
  }

  /**
   * id always names the view being looked up, so a missing child makes the exception name it; for
   * example a missing stopInfoCode reports that resource. stopInfoTexts is required but not kept,
   * and the root must be a FrameLayout.
   */
  override fun createBinding(): ViewBinding {
    val view = layoutInflater.inflate(R.layout.fragment_timelist, null, false)
    var id = R.id.bannerMessage
    val bannerMessage = ViewBindings.findChildViewById(view, R.id.bannerMessage) as BannerMessageView?
    if (bannerMessage != null) {
      id = R.id.buttonServicesExpand
      val buttonServicesExpand = ViewBindings.findChildViewById(view, R.id.buttonServicesExpand) as ImageView?
      if (buttonServicesExpand != null) {
        id = R.id.servicesContainer
        val servicesContainer = ViewBindings.findChildViewById(view, R.id.servicesContainer) as FlowLayout?
        if (servicesContainer != null) {
          id = R.id.stopInfoBlock
          val stopInfoBlock = ViewBindings.findChildViewById(view, R.id.stopInfoBlock) as CardView?
          if (stopInfoBlock != null) {
            id = R.id.stopInfoCode
            val stopInfoCode = ViewBindings.findChildViewById(view, R.id.stopInfoCode) as TextView?
            if (stopInfoCode != null) {
              id = R.id.stopInfoIcon
              val stopInfoIcon = ViewBindings.findChildViewById(view, R.id.stopInfoIcon) as ImageView?
              if (stopInfoIcon != null) {
                id = R.id.stopInfoName
                val stopInfoName = ViewBindings.findChildViewById(view, R.id.stopInfoName) as TextView?
                if (stopInfoName != null) {
                  id = R.id.stopInfoProgressBar
                  val stopInfoProgressBar = ViewBindings.findChildViewById(view, R.id.stopInfoProgressBar) as ProgressBar?
                  if (stopInfoProgressBar != null) {
                    id = R.id.stopInfoTexts
                    if ((ViewBindings.findChildViewById(view, R.id.stopInfoTexts) as LinearLayout?) != null) {
                      id = R.id.swipeRefreshLayout
                      val swipeRefreshLayout =
                        ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                      if (swipeRefreshLayout != null) {
                        id = R.id.timeListRecyclerView
                        val timeListRecyclerView =
                          ViewBindings.findChildViewById(view, R.id.timeListRecyclerView) as RecyclerView?
                        if (timeListRecyclerView != null) {
                          return TimeListBinding(
                            view as FrameLayout, bannerMessage, buttonServicesExpand, servicesContainer,
                            stopInfoBlock, stopInfoCode, stopInfoIcon, stopInfoName, stopInfoProgressBar,
                            swipeRefreshLayout, timeListRecyclerView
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
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun isLightStatusBar(): Boolean {
    // Falls back to a light status bar when no context is attached.
    return context?.run { !AppPreferences.isDarkMode(this) } ?: true
  }

  /**
   * A named stop is shown with its code and service chips and is passed to the menu helper; a
   * nameless stop keeps the spinner visible instead.
   */
  fun bindStopInfo() {
    val viewBinding = binding
    val stopName = stop!!.name
    if (stopName != null && stopName.length != 0) {
      val helper = menuHelper
      if (helper != null) {
        val currentStop = stop!!
        helper.stop = currentStop
        val helperStyle = helper.style
        val type = helperStyle.getType()
        val code: String = currentStop.code
        val favoriteData = StopFavoriteData(type, code)
        // The favorite lookup is keyed by style type and stop code, and its result reaches the
        // helper through FavoriteStatusListener.
        helper.repository?.findFavorite(favoriteData, FavoriteStatusListener(helper))
        // These set visibility, while updateMenuItems sets enabled state; map needs both
        // coordinates non-null.
        helper.mapItem?.isVisible = currentStop.latitude != null && currentStop.longitude != null
        helper.routeItem?.isVisible = helperStyle.hasStops()
        val scheduledItem = helper.scheduledItem
        if (scheduledItem != null) {
          scheduledItem.isVisible = when ((helperStyle as TransitNetwork).kind) {
            1 -> true
            else -> false
          }
        }
      }

      viewBinding.stopInfoName.visibility = View.VISIBLE
      val stopInfoCode = viewBinding.stopInfoCode
      stopInfoCode.visibility = View.VISIBLE
      viewBinding.stopInfoProgressBar.visibility = View.GONE
      viewBinding.stopInfoName.text = stop!!.name
      if (style.isCodeShown()) {
        stopInfoCode.text = style.normalizeCode(stop!!.code)
      }
      val servicesContainer: ViewGroup? = viewBinding.servicesContainer
      servicesContainer?.removeAllViews()
      // Splits on runs of whitespace and commas, so "1, 2 3" gives three services.
      val services = TextUtils.split(stop!!.lines, "(\\s|,)+")
      servicesArray = services
      // With more than five services, the first five are shown plus a "..." chip, and tapping the
      // card expands the list.
      if (services.size > 5) {
        // With eight services the container holds five chips plus the "..." chip, six children in
        // all.
        for (index in 0 until 5) {
          if (servicesContainer != null) {
            servicesContainer.addView(createServiceView(servicesArray[index]))
          }
        }
        servicesContainer?.addView(createServiceView("..."))
        viewBinding.buttonServicesExpand?.visibility = View.VISIBLE
        viewBinding.stopInfoBlock?.setOnClickListener { expandServices() }
      } else {
        for (service in services) {
          servicesContainer?.addView(createServiceView(service))
        }
      }
    } else {
      viewBinding.stopInfoName.visibility = View.GONE
      viewBinding.stopInfoCode.visibility = View.GONE
      viewBinding.stopInfoProgressBar.visibility = View.VISIBLE
    }
  }

  /**
   * Drops the trailing "..." chip and appends the services from index 5 on. With eight services
   * that adds three chips, and the collapse listener later removes the three children from index 5
   * and restores the "..." chip.
   */
  fun expandServices() {
    val viewBinding = binding
    val servicesContainer = viewBinding.servicesContainer
    servicesContainer.removeViewAt(servicesContainer.childCount - 1)
    viewBinding.buttonServicesExpand.setImageResource(R.drawable.ic_expand_less)
    // Tapping again restores the collapsed list and its icon.
    viewBinding.stopInfoBlock.setOnClickListener {
      servicesContainer.removeViews(5, servicesContainer.childCount - 5)
      servicesContainer.addView(createServiceView("..."))
      viewBinding.buttonServicesExpand.setImageResource(R.drawable.ic_expand_more)
      viewBinding.stopInfoBlock.setOnClickListener { expandServices() }
    }
    val size = servicesArray.size
    for (i in 5 until size) {
      val serviceView = createServiceView(servicesArray[i])
      viewBinding.servicesContainer.addView(serviceView)
    }
  }

  /**
   * Builds one service chip, with text, stroke and fill colors picked per service by the style.
   */
  fun createServiceView(service: String): TextView {
    val textView = TextView(context)

    val layoutParams: ViewGroup.MarginLayoutParams =
      FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_right)
    layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_top)
    textView.layoutParams = layoutParams

    textView.minWidth = resources.getDimensionPixelSize(R.dimen.timelist_info_block_service_text_width)
    textView.text = service

    val res = resources
    textView.setTextColor(ResourcesCompat.getColor(res, style.getServiceTextColor(service), null))

    val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null)
    val circleShapePreset = drawable as GradientDrawable
    // mutate stops setStroke and setColor from changing the shared drawable that other chips get
    // from the same resource.
    circleShapePreset.mutate()
    circleShapePreset.setStroke(2, ResourcesCompat.getColor(resources, style.getLineLabelColor(service), null))
    circleShapePreset.setColor(ResourcesCompat.getColor(resources, style.getLineColor(service), null))
    textView.background = circleShapePreset
    textView.gravity = Gravity.CENTER
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is used unchanged.
    textView.setTextSize(0, textView.resources.getDimension(R.dimen.timelist_service_text_size))

    return textView
  }

  /**
   * The endpoint comes from the style type and the request is enqueued asynchronously; its
   * response goes to ScheduleCallback, which wraps a ScheduleErrorHandler for this fragment.
   */
  fun loadTimeSchedules() {
    CrashReporter.logEvent("TimeList", "Loding time schedules")
    isLoadingSchedules.set(true)
    val timesRepository = repository
    if (timesRepository != null) {
      val type = style.getType()
      val code = stop!!.code
      val resultHandler = ScheduleErrorHandler(this)
      val client = timesRepository.networkClient as ApiClient
      val responseCallback = ScheduleCallback(resultHandler)
      val serviceName = client.getEndpoint(type)
      client.scheduleApi.getSchedules("madrid", serviceName, code).enqueue(CallbackWrapper(responseCallback) as retrofit2.Callback<TimeScheduleList>)
    }
  }

  fun fetchTimes(source: RequestMode) {
    // Skipped while the fragment is being removed. Refresh, favorite and map stay disabled until
    // the result re-enables them.
    if (h0 != null && !isRemoving) {
      isFetchingTimes.set(true)
      binding.swipeRefreshLayout?.isEnabled = false

      val helper = menuHelper
      if (helper != null) {
        helper.refreshItem?.isEnabled = false
        helper.favoriteItem?.isEnabled = false
        helper.mapItem?.isEnabled = false
      }

      CrashReporter.logEvent("TimeList", "Fetching times ...")
      val timesRepository = repository
      if (timesRepository != null) {
        val type = style.getType()
        val code = stop!!.code
        val resultHandler = ScheduleErrorHandler(this)
        val deviceId = (timesRepository.deviceIdentity as DeviceIdentity).getDeviceId()
        // An empty or null device id falls back to the Android id.
        val clientId = if (deviceId == null || deviceId.length == 0) {
          (timesRepository.deviceIdentity as DeviceIdentity).androidId
        } else {
          deviceId
        }
        val client = timesRepository.networkClient as ApiClient
        val responseCallback = TimeListCallback(resultHandler)
        val serviceName = client.getEndpoint(type)
        (if (serviceName != null && !serviceName.isEmpty()) {
          client.timesApi.getTimesByTransport(
            client.getEndpoint(type), "madrid", code, clientId, "Android", Build.MODEL, Build.MANUFACTURER,
            "5.19.4", client.language, source.mode
          )
        } else {
          client.timesApi.getTimes(
            code, clientId, "Android", Build.MODEL, Build.MANUFACTURER, "5.19.4", client.language, source.mode
          )
        }).enqueue(responseCallback)
      }
    }
  }

  /**
   * Hides the header spinner and removes the options menu before showing the not-found alert.
   */
  fun showStopNotFound() {
    if (isAdded && !isRemoving) {
      val progressBar: View? = binding.stopInfoProgressBar
      progressBar?.visibility = View.GONE
      CrashReporter.logEvent("TimeList", "Displaying stop not found")
      setHasOptionsMenu(false)
      showAlertIfAttached(R.string.stop_not_found, DialogClickListener(3, this))
    }
  }

  @Synchronized
  fun onTimeListLoaded(data: TimeList) {
    // Non-empty times are grouped by service through the style's renderer before they reach the
    // adapter; empty or null times turn section 0 into a message.
    if (data.times != null && data.times.size != 0) {
      adapter?.setRealTimes(style.createRenderer().groupByService(data))
      val recyclerView: View? = binding.timeListRecyclerView
      recyclerView?.visibility = View.VISIBLE
    } else {
      synchronized(this) {
        adapter?.updateMessageType(0, 5)
      }
    }

    // Incidents are requested for the stop whether or not times were returned.
    val presenter = scheduledTimesPresenter
    if (presenter != null) {
      val code: String = stop!!.code
      presenter.fetchIncidents(style.getType(), code)
    }
  }
}
