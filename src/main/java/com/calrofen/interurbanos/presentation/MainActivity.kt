/*
 * Hosts the app's navigation screens and acts as the hub that its fragments and helpers call back
 * into. onCreate validates the inflated layout, installs the navigation graph and links it to the
 * bottom bar and toolbar. For the first instance it also starts, on a background thread, a task
 * list chosen from stored run state. Afterwards the activity routes NFC tags from reader mode to
 * the visible fragment, computes bottom-bar badges from stored preferences, handles settings
 * clicks, and hides or restores the ad banner around app-open ads. navController must be set by
 * onCreate before navigator is read.
 */
package com.calrofen.interurbanos.presentation

import ads.consent.AdsManager as BannerAdsManager
import ads.consent.GdprConsentManager as ConsentManager
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.appcompat.view.ActionMode
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import app.cards.PreferencesCache
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import app.bridge.ClickHandler as BindingClickListener
import app.ui2.ActivityHolder as ContactHelper
import databinding.ActivityMainBinding
import app.analytics.events.AnalyticsEvent
import androidx.preference.PreferenceFragmentCompat.OnPreferenceStartFragmentCallback
import androidx.preference.PreferenceFragmentCompat
import initialization.Initializer
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import app.reporting.CrashReporter
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import app.card.ui.NfcTagListener
import runner.TaskListRunnable
import app.sessions.TransportScreenHelper
import startup.StartupTask
import app.bridge.ConsumeTouchListener
import app.ui2.AdsActivity
import app.ui2.DialogClickListener as ContactOptionClickListener
import app.ui2.PreDrawListener as ContentPreDrawListener
import app.ui2.HostActivity
import ui.InitializationListener
import app.ui2.KClassReference as NavigateUpFallback
import app.ui2.ClickListener as PrivacyClickListener
import app.init.steps.UpdateStopsDatabaseStep as LegacyDataMigrationTask
import app.init.steps.StopsDatabaseStep as VersionTask
import prefs.AppPreferences

/**
 * As an NfcAdapter.ReaderCallback it receives tags found while reader mode is on. As an
 * OnPreferenceStartFragmentCallback it receives preference clicks from settings fragments.
 */
class MainActivity : AdsActivity(), HostActivity, OnPreferenceStartFragmentCallback, NfcAdapter.ReaderCallback {
    /**
     * Stays null until onCreate has set the graph and wired the bars; the methods here that
     * navigate check it first.
     */
    @JvmField
    var navController: NavController? = null

    /**
     * Non-null view of navController; reading it before onCreate assigns the controller throws
     * NullPointerException.
     */
    val navigator: NavController
        get() = navController!!

    /**
     * Whether the favourites screen loads its recent items as its view is created: set once the
     * startup tasks have run (the startup run loads them for a screen created before), and cleared
     * while an app-open ad covers the activity.
     */
    var shouldLoadFavorites: Boolean = false

    /**
     * Object in charge of initialize critical app stuff.
     */
    var initializer: Initializer? = null

    /**
     * Enables badge refresh and NFC reader mode on resume.
     */
    @JvmField
    var nfcReaderEnabled: Boolean = false

    /**
     * Adapter used to read NFC tags.
     */
    var nfcAdapter: NfcAdapter? = null

    var dataSource: ConsentManager? = null

    /**
     * Looks up every required child in a fixed order and builds ActivityMainBinding only when all
     * are present. Several views, such as navHostContainer, privacySummary and the transport
     * toolbar views, are only checked for presence and are not passed to the binding. The root is
     * inflated with no parent and later cast to FrameLayout, so a different root type in the
     * layout throws ClassCastException.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id always holds the id about to be checked, so the first missing view is the one
        // reported. For example, with no toolbar in the layout, id is R.id.toolbar when the lookup
        // fails.
        var id = R.id.adContainerView
        val adContainerView = ViewBindings.findChildViewById(view, R.id.adContainerView) as FrameLayout?
        if (adContainerView != null) {
            id = R.id.bottomNavigationView
            val bottomNavigationView =
                ViewBindings.findChildViewById(view, R.id.bottomNavigationView) as BottomNavigationView?
            if (bottomNavigationView != null) {
                id = R.id.buttonAcceptPrivacy
                val buttonAcceptPrivacy = ViewBindings.findChildViewById(view, R.id.buttonAcceptPrivacy) as Button?
                if (buttonAcceptPrivacy != null) {
                    id = R.id.buttonGDPRSettings
                    val buttonGDPRSettings = ViewBindings.findChildViewById(view, R.id.buttonGDPRSettings) as Button?
                    if (buttonGDPRSettings != null) {
                        id = R.id.buttonOpenPrivacyPolicy
                        val buttonOpenPrivacyPolicy =
                            ViewBindings.findChildViewById(view, R.id.buttonOpenPrivacyPolicy) as TextView?
                        if (buttonOpenPrivacyPolicy != null) {
                            id = R.id.navHostContainer
                            // Only the container's existence is required here; onCreate fetches
                            // the NavHostFragment inside it from the fragment manager.
                            if (ViewBindings.findChildViewById(view, R.id.navHostContainer) as FragmentContainerView? != null) {
                                id = R.id.privacyCheckbox
                                val privacyCheckbox = ViewBindings.findChildViewById(view, R.id.privacyCheckbox) as CheckBox?
                                if (privacyCheckbox != null) {
                                    id = R.id.privacySummary
                                    if (ViewBindings.findChildViewById(view, R.id.privacySummary) as TextView? != null) {
                                        id = R.id.privacyView
                                        val privacyView =
                                            ViewBindings.findChildViewById(view, R.id.privacyView) as FrameLayout?
                                        if (privacyView != null) {
                                            id = R.id.roundedFrame
                                            val roundedFrame: View? =
                                                ViewBindings.findChildViewById(view, R.id.roundedFrame)
                                            if (roundedFrame != null) {
                                                id = R.id.toolbar
                                                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                                if (toolbar != null) {
                                                    id = R.id.toolbarAppTitle
                                                    if (ViewBindings.findChildViewById(view, R.id.toolbarAppTitle) as TextView? != null) {
                                                        id = R.id.transportToolbarHeader
                                                        if (ViewBindings.findChildViewById(view, R.id.transportToolbarHeader) as LinearLayout? != null) {
                                                            id = R.id.transportToolbarIcon
                                                            if (ViewBindings.findChildViewById(view, R.id.transportToolbarIcon) as ImageView? != null) {
                                                                id = R.id.transportToolbarTitle
                                                                if (ViewBindings.findChildViewById(view, R.id.transportToolbarTitle) as TextView? != null) {
                                                                    return ActivityMainBinding(
                                                                        view as FrameLayout,
                                                                        adContainerView,
                                                                        bottomNavigationView,
                                                                        buttonAcceptPrivacy,
                                                                        buttonGDPRSettings,
                                                                        buttonOpenPrivacyPolicy,
                                                                        privacyCheckbox,
                                                                        privacyView,
                                                                        roundedFrame,
                                                                        toolbar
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
        }
        // Turns the failing id into its full "package:type/entry" resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registers the pre-draw listener on the content view before super.onCreate. The binding is
     * first read only after super.onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val content: View = findViewById(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(
            ContentPreDrawListener(this, content)
        )

        super.onCreate(savedInstanceState)
        setSupportActionBar(
            (binding as ActivityMainBinding).toolbar
        )
        // The cast throws if navHostContainer does not hold a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navigation = checkNotNull(navHostFragment.navController) {
            "NavController is not available before onCreate()"
        }
        // The graph is set in code, with no start arguments, before either bar is linked to the
        // controller, so both see its destinations.
        navigation.setGraph(
            navigation.navInflater.inflate(R.xml.app_navigation),
            null
        )
        val bottomNavigationView = (binding as ActivityMainBinding).bottomNavigationView
        val configuration = run {
            // These five destinations are treated as top level: the action bar shows no Up arrow
            // on them.
            val topLevelDestinationInfos = setOf(
                R.id.favoritesScreen,
                R.id.cardScreen,
                R.id.mapScreen,
                R.id.newsListScreen,
                R.id.settingsScreen
            )
            val configuration: AppBarConfiguration = run {
                // The ids are copied into a mutable HashSet, which is then passed to
                // AppBarConfiguration.Builder.
                val topLevelDestinations: MutableSet<Int> = HashSet<Int>()
                topLevelDestinations.addAll(topLevelDestinationInfos)
                val fallbackListener = NavigateUpFallback()
                AppBarConfiguration.Builder(topLevelDestinations).setFallbackOnNavigateUpListener(fallbackListener).build()
            }
            configuration
        }
        NavigationUI.setupWithNavController(bottomNavigationView, navigation)
        // Reselecting the current tab is sent to onNavDestinationSelected again, which navigates
        // to that item's destination, for example after moving deeper within the tab.
        bottomNavigationView.setOnItemReselectedListener(
            { NavigationUI.onNavDestinationSelected(it, navigation) }
        )
        NavigationUI.setupActionBarWithNavController(this, navigation, configuration)

        // Assigned only after the graph and UI wiring, so navigator is never handed a controller
        // without a graph.
        navController = navigation
        // Create only one Initializer
        if (initializer == null) {
            // The guard applies per activity instance, so within one instance the task list is
            // started at most once.
            val application = getApplication() as InterurbanosApplication
            val settings = application.appContainer
            val listener = InitializationListener(this)
            val newInitializer = Initializer(this, settings, listener)
            initializer = newInitializer
            CrashReporter.logEvent("Initializer", "starting initializer")
            // StartupTask is always first, followed by exactly one task chosen from
            // "userSettings". If firstRun is true, or missing, VersionTask gets 0. Otherwise a
            // LAST_VERSION_RUN of 161 or more gives VersionTask with 1. Any other value gives the
            // migration task with the files directory path. For example, firstRun false with
            // LAST_VERSION_RUN 150, or with the key missing so it reads as 0, selects the
            // migration task.
            val tasks = ArrayList<Any>()
            tasks.add(StartupTask())
            if ((newInitializer.activity as Activity).getSharedPreferences("userSettings", 0)
                    .getBoolean("firstRun", true)
            ) {
                val firstRunTasks = ArrayList<Any>()
                val activity = newInitializer.activity as Activity
                firstRunTasks.add(VersionTask(activity, 0))
                tasks.addAll(firstRunTasks)
            } else if ((newInitializer.activity as Activity).getSharedPreferences("userSettings", 0)
                    .getInt("LAST_VERSION_RUN", 0) >= 161
            ) {
                val activity = newInitializer.activity as Activity
                tasks.add(VersionTask(activity, 1))
            } else {
                val migrationTasks = ArrayList<Any>()
                val activity = newInitializer.activity as Activity
                val filesPath = activity.filesDir.toString()
                migrationTasks.add(LegacyDataMigrationTask(activity, filesPath))
                tasks.addAll(migrationTasks)
            }
            // The tasks run on a new plain thread with the initializer's resultHandler, so
            // onCreate returns without waiting for them.
            val handler = newInitializer.resultHandler as g.h_2
            Thread(TaskListRunnable(tasks, handler, 29)).start()
        }

        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.bottom_navigation_bar))
        with(binding as ActivityMainBinding) {
            // The two privacy listeners differ only in their integer argument.
            buttonOpenPrivacyPolicy.setOnClickListener(
                PrivacyClickListener(this@MainActivity, 0)
            )
            buttonGDPRSettings.setOnClickListener(
                PrivacyClickListener(this@MainActivity, 1)
            )

            // The accept button's listener receives both the binding and the activity.
            buttonAcceptPrivacy.setOnClickListener(
                BindingClickListener(this, 1, this@MainActivity)
            )
            // The overlay is made visible, with ConsumeTouchListener attached, only while privacy
            // is not accepted; otherwise it keeps the visibility it was inflated with.
            if (!AppPreferences.isPrivacyAccepted(this@MainActivity)) {
                privacyView.visibility = View.VISIBLE
                privacyView.setOnTouchListener(ConsumeTouchListener())
            }
        }
    }

    /**
     * When an action mode ends, the status bar colour and the rounded frame's background are put
     * back to their normal resources.
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        window.statusBarColor = resources.getColor(R.color.top_bar)
        (binding as ActivityMainBinding).roundedFrame.setBackgroundResource(R.drawable.bg_main_frame)
    }

    public override fun onPause() {
        super.onPause()

        // Reader mode is turned off on every pause, pairing with enableNfcReaderMode in onResume;
        // the safe call skips devices where no adapter was obtained.
        nfcAdapter?.disableReaderMode(this)
    }

    /**
     * Recalculates and updates the state of bottom navigation menu badges.
     */
    fun updateMenuBadges() {
        // Visits each bottom-bar item, and only the card and news items can get a value. A null
        // value leaves any existing badge untouched; removal is done only by clearBadge.
        for (i in 0..<(binding as ActivityMainBinding).bottomNavigationView.menu.size()) {
            val menuItem: MenuItem = (binding as ActivityMainBinding).bottomNavigationView.menu.getItem(i)

            val itemId = menuItem.itemId
            val badgeValue: Int?
            if (itemId == R.id.cardScreen) {
                // Any failure leaves expirationDate null, and then no badge is shown. This covers
                // a null read, where the String cast throws, and text that is not in yyyy-MM-dd
                // form.
                val cardPreferences = PreferencesCache(this, "com.calrofen.interurbanos.madrid.USER_CARDS")
                var expirationDate: Date? = null
                try {
                    val value = cardPreferences.readString("PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE") as String
                    expirationDate = SimpleDateFormat("yyyy-MM-dd").parse(value)
                } catch (e: Exception) {
                }
                // A parsed date is midnight of that day, so an expiration on the current day
                // compares as earlier than now. isToday keeps the badge for that whole day. The
                // value 0 produces a badge with no number.
                badgeValue = if (expirationDate != null &&
                    (expirationDate.compareTo(Calendar.getInstance().time) >= 0 ||
                            DateUtils.isToday(expirationDate.time))
                ) {
                    0
                } else {
                    null
                }
            } else if (itemId == R.id.newsListScreen) {
                // The unread count becomes the badge number, so 3 unread shows "3". A count of 0
                // or below gives null and no badge.
                val unreadNews = getSharedPreferences("userSettings", 0).getInt("unread_news", 0)
                badgeValue = if (unreadNews > 0) unreadNews else null
            } else {
                badgeValue = null
            }

            if (badgeValue != null) {
                val badge = (binding as ActivityMainBinding).bottomNavigationView
                    .getOrCreateBadge(menuItem.itemId)
                // A number is set only for positive values, so the card badge, valued 0, never
                // carries a count.
                if (badgeValue > 0) {
                    badge.number = Math.max(0, badgeValue)
                }

                badge.backgroundColor = ResourcesCompat.getColor(
                    resources, R.color.colorPrimary, null
                )
                // Horizontal and vertical offsets of 10.
                badge.horizontalOffset = 10
                badge.verticalOffset = 10
            }
        }
    }

    /**
     * Enables app to act as NFC reader.
     */
    fun enableNfcReaderMode() {
        // Each call fetches the default adapter again. It is null on devices without NFC, and the
        // safe call then does nothing. Any exception from enabling is swallowed, so reader mode
        // simply stays off.
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)

            val options = Bundle()
            // The presence-check delay is given in milliseconds, here 250.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)

            // The activity itself is the callback, so every tag of the listed technologies reaches
            // onTagDiscovered.
            nfcAdapter?.enableReaderMode(
                this,
                this, NfcAdapter.FLAG_READER_NFC_A or
                        NfcAdapter.FLAG_READER_NFC_B or
                        NfcAdapter.FLAG_READER_NFC_F or
                        NfcAdapter.FLAG_READER_NFC_V or
                        NfcAdapter.FLAG_READER_NFC_BARCODE, options
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false until onCreate has set the controller. It calls the controller's navigateUp
     * directly, not the AppBarConfiguration variant.
     */
    override fun onSupportNavigateUp(): Boolean {
        val controller = navController ?: return false
        return controller.navigateUp()
    }

    public override fun onResume() {
        super.onResume()

        // nfcReaderEnabled is not set anywhere in this class, so badges and reader mode wait until
        // other code enables it.
        if (nfcReaderEnabled) {
            updateMenuBadges()

            enableNfcReaderMode()
        }
    }

    /**
     * Method that is called on NFC tag detection. It redirects the tag to currently displayed
     * fragment (if it is {@link NfcTagListener}.
     *
     * @param tag
     * Detected tag.
     */
    public override fun onTagDiscovered(tag: Tag?) {
        // Reader-mode callbacks arrive off the main thread, so the fragment listener is called on
        // the main thread. A tag is dropped when the current fragment is not an NfcTagListener.
        val currentFragment = findCurrentFragment()

        if (currentFragment is NfcTagListener) {
            runOnUiThread { currentFragment.onTagDiscovered(tag) }
        }
    }

    val badgeCalculator = TransportScreenHelper()

    /**
     * Method that finds the current {@link Fragment} displayed.
     *
     * @return Current {@link Fragment} active.
     */
    fun findCurrentFragment(): Fragment? {
        // Takes the first NavHostFragment among the activity's fragments and returns the first
        // fragment in its child manager. The result is null when no host fragment exists.
        val fragments = supportFragmentManager.fragments

        var hostFragment: NavHostFragment? = null

        for (f in fragments) {
            if (f is NavHostFragment) {
                hostFragment = f
                break
            }
        }

        var fragment: Fragment? = null
        if (hostFragment != null) {
            val childFragmentManager = hostFragment.childFragmentManager
            if (childFragmentManager != null) {
                val childFragments = childFragmentManager.fragments

                if (childFragments != null) {
                    fragment = childFragments.get(0)
                }
            }
        }
        return fragment
    }

    /**
     * Method that handles click selection on preferences list in settings.
     *
     * @param fragment
     * Fragment from where preference has been clicked.
     * @param preference
     * Preference that has been clicked.
     */
    fun handlePreferenceClick(fragment: PreferenceFragmentCompat?, preference: Preference) {
        // Preferences without a key are ignored, as are keys other than the three handled below.
        preference.key ?: return

        when (preference.key) {
            "contact" -> {
                // With more than one contact option, the full options array and a
                // ContactOptionClickListener are passed to the builder before show. With a single
                // option, mail is opened directly to contact_mail and an "email" analytics event
                // is sent.
                if (getResources().getStringArray(
                        R.array.contact_options
                    ).size > 1
                ) {
                    val contactOptions = getResources().getStringArray(
                        R.array.contact_options
                    )
                    val listener = ContactOptionClickListener(this, 0)
                    val builder = ra.b_2(this)
                    builder.setTitle("")
                    val params = builder.D
                    params.n = contactOptions
                    params.p = listener
                    builder.show()
                } else {
                    // The activity is taken back from the ContactHelper wrapper and cast to
                    // MainActivity.
                    val activity = ContactHelper(this).activity as MainActivity
                    qd.n_2.openMail(
                        activity,
                        activity.getString(R.string.contact_mail)
                    )
                    AnalyticsLogger.send(
                        AnalyticsEvent(
                            "email",
                            14
                        )
                    )
                }
            }

            "about_us" -> {
                // Clicks that arrive before navController is set are dropped instead of
                // navigating.
                if (navController != null) {
                    navController!!.navigate(R.id.actionToAboutUs, null, null)
                }
            }

            "privacy_settings" -> {
                if (navController != null) {
                    navController!!.navigate(R.id.actionToPrivacy, null, null)
                }
            }
        }
    }

    /**
     * Counterpart to updateMenuBadges, which adds or updates badges but never removes them.
     */
    fun clearBadge(itemId: Int) {
        (binding as ActivityMainBinding).bottomNavigationView.removeBadge(itemId)
    }

    /**
     * Does nothing when the container has no view tagged "BannerAd". The adManagerProvider cast
     * throws if the provider is not a BannerAdsManager.
     */
    fun showAdBanner() {
        val adContainerView: View = (binding as ActivityMainBinding).adContainerView
        adManagerProvider as BannerAdsManager
        val adView = adContainerView
            .findViewWithTag<f8.j_2>("BannerAd")

        if (adView != null) {
            adView.visibility = View.VISIBLE
            adView.b()
        }
    }

    /**
     * color is a colour resource id, resolved through ResourcesCompat. SRC_ATOP recolours the icon
     * and keeps its transparency. Nothing happens when the toolbar has no navigation icon, such as
     * on top-level destinations.
     */
    fun tintNavigationIcon(color: Int) {
        val navigationIcon = (binding as ActivityMainBinding).toolbar.navigationIcon

        if (navigationIcon != null) {
            navigationIcon.setColorFilter(
                ResourcesCompat.getColor(
                    getResources(), color, null
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * The target is the action_favorite view inside the toolbar, so the hint relies on that menu
     * action being inflated at the time of the call.
     */
    fun showFavoriteHint(message: String?) {
        val toolbar: View = (binding as ActivityMainBinding).toolbar
        val target = TapTarget.forView(
            toolbar.findViewById<View>(R.id.action_favorite), message
        )

        // The hint overlay covers the whole decor view, above the content.
        TapTargetView.showFor(this, target)
    }

    /**
     * Marks the item checked without navigating; an id with no matching item is ignored.
     */
    fun selectNavigationItem(itemId: Int) {
        (binding as ActivityMainBinding).bottomNavigationView.menu.findItem(itemId)?.isChecked = true
    }

    /**
     * Called before an app-open ad covers the activity: the banner is hidden and screens wait
     * with their loading until handleAction runs.
     */
    fun prepareForAppOpenAd() {
        // Clearing the flag first means a favourites screen created while the ad is up puts off
        // its loading.
        shouldLoadFavorites = false
        (binding as ActivityMainBinding).adContainerView.visibility = View.GONE
    }

    /**
     * Called when the app-open ad is closed: the banner shows again and the favourites screen
     * loads what it put off.
     */
    fun handleAction() {
        // The flag is set before the current fragment is checked, so a favourites screen created
        // later loads normally as well. The container is made visible before showAdBanner looks
        // inside it.
        shouldLoadFavorites = true
        (binding as ActivityMainBinding).adContainerView.visibility = View.VISIBLE
        showAdBanner()
        val currentFragment = findCurrentFragment()
        if (currentFragment is FavoritesFragment) {
            currentFragment.loadRecentItems()
        }
    }

    /**
     * Every preference click is passed to handlePreferenceClick, and returning true reports it as
     * handled to the calling fragment.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        handlePreferenceClick(caller, pref)
        return true
    }
}
