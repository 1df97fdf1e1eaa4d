package com.calrofen.interurbanos.presentation

import ads.BannerAdsManager
import ads.ConsentManager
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import c4.a0_2
import c4.c0_2
import c4.e0_2
import c4.f0_2
import c4.w_2
import c4.z_2
import app.cards.PreferencesCache
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import common.BindingClickListener
import common.ContactHelper
import databinding.ActivityMainBinding
import events.AnalyticsEvent
import g4.s_2
import g4.t_2
import initialization.Initializer
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import logging.Logger
import app.card.ui.NfcTagListener
import runner.TaskListRunnable
import app.sessions.TransportScreenHelper
import startup.StartupTask
import app.ui2.AdsActivity
import ui.ContactOptionClickListener
import ui.ContentPreDrawListener
import app.ui2.HostActivity
import ui.InitializationListener
import ui.NavigateUpFallback
import ui.PrivacyClickListener
import upgrade.LegacyDataMigrationTask
import upgrade.VersionTask
import app.collections.l_2
import app.collections.o_2

class MainActivity : AdsActivity(), HostActivity, s_2, NfcAdapter.ReaderCallback {
    var navController: e0_2? = null

    /**
     * Object in charge of initialize critical app stuff.
     */
    var initializer: Initializer? = null

    /**
     * Enables badge refresh and NFC reader mode on resume.
     */
    var nfcReaderEnabled: Boolean = false

    /**
     * Adapter used to read NFC tags.
     */
    var nfcAdapter: NfcAdapter? = null

    var dataSource: ConsentManager? = null

    /**
     * Each required view is looked up in turn, and id is set just before each lookup. When a
     * lookup returns null, id still names that view, so the exception reports the first missing
     * one. Some views are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(): c5.a_2 {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.adContainerView
        val adContainerView = com.bumptech.glide.f_2.u(view, R.id.adContainerView) as FrameLayout?
        if (adContainerView != null) {
            id = R.id.bottomNavigationView
            val bottomNavigationView =
                com.bumptech.glide.f_2.u(view, R.id.bottomNavigationView) as BottomNavigationView?
            if (bottomNavigationView != null) {
                id = R.id.buttonAcceptPrivacy
                val buttonAcceptPrivacy = com.bumptech.glide.f_2.u(view, R.id.buttonAcceptPrivacy) as Button?
                if (buttonAcceptPrivacy != null) {
                    id = R.id.buttonGDPRSettings
                    val buttonGDPRSettings = com.bumptech.glide.f_2.u(view, R.id.buttonGDPRSettings) as Button?
                    if (buttonGDPRSettings != null) {
                        id = R.id.buttonOpenPrivacyPolicy
                        val buttonOpenPrivacyPolicy =
                            com.bumptech.glide.f_2.u(view, R.id.buttonOpenPrivacyPolicy) as TextView?
                        if (buttonOpenPrivacyPolicy != null) {
                            id = R.id.navHostContainer
                            if (com.bumptech.glide.f_2.u(view, R.id.navHostContainer) as FragmentContainerView? != null) {
                                id = R.id.privacyCheckbox
                                val privacyCheckbox = com.bumptech.glide.f_2.u(view, R.id.privacyCheckbox) as CheckBox?
                                if (privacyCheckbox != null) {
                                    id = R.id.privacySummary
                                    if (com.bumptech.glide.f_2.u(view, R.id.privacySummary) as TextView? != null) {
                                        id = R.id.privacyView
                                        val privacyView =
                                            com.bumptech.glide.f_2.u(view, R.id.privacyView) as FrameLayout?
                                        if (privacyView != null) {
                                            id = R.id.roundedFrame
                                            val roundedFrame: View? =
                                                com.bumptech.glide.f_2.u(view, R.id.roundedFrame)
                                            if (roundedFrame != null) {
                                                id = R.id.toolbar
                                                val toolbar = com.bumptech.glide.f_2.u(view, R.id.toolbar) as Toolbar?
                                                if (toolbar != null) {
                                                    id = R.id.toolbarAppTitle
                                                    if (com.bumptech.glide.f_2.u(view, R.id.toolbarAppTitle) as TextView? != null) {
                                                        id = R.id.transportToolbarHeader
                                                        if (com.bumptech.glide.f_2.u(view, R.id.transportToolbarHeader) as LinearLayout? != null) {
                                                            id = R.id.transportToolbarIcon
                                                            if (com.bumptech.glide.f_2.u(view, R.id.transportToolbarIcon) as ImageView? != null) {
                                                                id = R.id.transportToolbarTitle
                                                                if (com.bumptech.glide.f_2.u(view, R.id.transportToolbarTitle) as TextView? != null) {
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
        // id holds the first required view that was not found, never the last one checked.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pre-draw listener is registered before super.onCreate, so it is in place before the
        // first frame is drawn.
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            ContentPreDrawListener(this, content)
        )

        super.onCreate(savedInstanceState)
        k(
            (binding as ActivityMainBinding).toolbar
        )
        val navHostFragment =
            B.K().B(R.id.navHostContainer) as NavHostFragment
        // If the host has no controller yet, this throws IllegalStateException with this message.
        val navigation = checkNotNull(navHostFragment.y0) {
            "NavController is not available before onCreate()"
        }
        navigation.s(
            (navigation.B.value as f0_2).b(R.navigation.app_navigation),
            null
        )
        val bottomNavigationView = (binding as ActivityMainBinding).bottomNavigationView
        val configuration = run {
            // These five destinations are copied into a mutable set for the configuration, and
            // duplicates collapse.
            val topLevelDestinationInfos = setOf(
                R.id.favoritesScreen,
                R.id.cardScreen,
                R.id.mapScreen,
                R.id.newsListScreen,
                R.id.settingsScreen
            )
            val configuration: f4.b_2 = run {
                val topLevelDestinations: MutableSet<Int> = HashSet<Int>()
                topLevelDestinations.addAll(topLevelDestinationInfos)
                val fallbackListener = NavigateUpFallback()
                f4.b_2(topLevelDestinations, fallbackListener)
            }
            configuration
        }
        // Selection and reselection both go to the same controller-backed listener type.
        bottomNavigationView.setOnItemSelectedListener(
            f4.c_2(navigation)
        )
        // The controller's listener reaches the bottom bar only through a weak reference, so it
        // does not keep the view alive after the activity's views are gone.
        val reference = WeakReference(bottomNavigationView)
        navigation.b(f4.d_2(reference, navigation))
        bottomNavigationView.setOnItemReselectedListener(
            f4.c_2(navigation)
        )
        navigation.b(f4.a_2(this, configuration))

        navController = navigation
        // Create only one Initializer
        if (initializer == null) {
            val application = getApplication() as InterurbanosApplication
            val settings = application.appContainer
            val listener = InitializationListener(this)
            val newInitializer = Initializer(this, settings, listener)
            initializer = newInitializer
            Logger.log("Initializer", "starting initializer")
            // StartupTask always runs first, followed by exactly one more task. A missing firstRun
            // flag counts as a first run and adds VersionTask mode 0. Otherwise a stored
            // LAST_VERSION_RUN of 161 or more adds VersionTask mode 1, and anything lower runs the
            // legacy data migration. A missing value reads as 0, so it also migrates. For example,
            // 160 migrates and 161 does not.
            val tasks = ArrayList<Any>()
            tasks.add(StartupTask())
            // Mode 0 is MODE_PRIVATE, the same file read in updateMenuBadges.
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
            val handler = newInitializer.resultHandler as g.h_2
            // The tasks run in list order on a fresh background thread, so onCreate does not wait
            // for them. Results come back through the initializer's handler.
            Thread(TaskListRunnable(tasks, handler, 29)).start()
        }

        // The navigation bar colour is set to match the bottom navigation background.
        window.setNavigationBarColor(s2.d_2.a(this, R.color.bottom_navigation_bar))
        with(binding as ActivityMainBinding) {
            buttonOpenPrivacyPolicy.setOnClickListener(
                PrivacyClickListener(this@MainActivity, 0)
            )
            buttonGDPRSettings.setOnClickListener(
                PrivacyClickListener(this@MainActivity, 1)
            )

            buttonAcceptPrivacy.setOnClickListener(
                BindingClickListener(this, 1, this@MainActivity)
            )
        }
    }

    override fun a(mode: j.c_2) {
        // The status bar colour and the frame background are reset together.
        window.statusBarColor = resources.getColor(R.color.top_bar)
        (binding as ActivityMainBinding).roundedFrame.setBackgroundResource(R.drawable.bg_main_frame)
    }

    public override fun onPause() {
        super.onPause()

        // Reader mode is dropped on every pause and restored in onResume only when
        // nfcReaderEnabled is set, so tags are read only while the activity is in front.
        nfcAdapter?.disableReaderMode(this)
    }

    /**
     * Recalculates and updates the state of bottom navigation menu badges.
     */
    fun updateMenuBadges() {
        for (i in 0..<(binding as ActivityMainBinding).bottomNavigationView.menu.size()) {
            val menuItem: MenuItem = (binding as ActivityMainBinding).bottomNavigationView.menu.getItem(i)

            val itemId = menuItem.itemId
            val badgeValue: Int?
            if (itemId == R.id.nav_card) {
                val cardPreferences = PreferencesCache(this, "com.calrofen.interurbanos.madrid.USER_CARDS")
                var expirationDate: Date? = null
                try {
                    // A missing value or one not in yyyy-MM-dd form is swallowed here and leaves
                    // the date null, so the card item gets no badge.
                    val value = cardPreferences.read("PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE") as String
                    expirationDate = SimpleDateFormat("yyyy-MM-dd").parse(value)
                } catch (e: Exception) {
                }
                // A stored date for today parses to midnight, and midnight compares as earlier
                // than now. The isToday check keeps the badge showing through the whole expiry
                // day.
                badgeValue = if (expirationDate != null &&
                    (expirationDate.compareTo(Calendar.getInstance().time) >= 0 ||
                            DateUtils.isToday(expirationDate.time))
                ) {
                    0
                } else {
                    null
                }
            } else if (itemId == R.id.nav_news) {
                val unreadNews = getSharedPreferences("userSettings", 0).getInt("unread_news", 0)
                // Zero or negative unread counts mean no badge.
                badgeValue = if (unreadNews > 0) unreadNews else null
            } else {
                badgeValue = null
            }

            // A null value leaves the item untouched. An existing badge is not removed here, since
            // clearBadge does that.
            if (badgeValue != null) {
                // A count is written only when it is positive. The card item, with value 0,
                // therefore gets colour and offsets but no number.
                if (badgeValue > 0) {
                    val badgeDrawable: ja.a_2 = (binding as ActivityMainBinding).bottomNavigationView
                        .a(menuItem.itemId)
                    val number = Math.max(0, badgeValue)
                    val badgeState: ja.c_2 = badgeDrawable.F
                    val currentState: ja.b_2 = badgeState.b
                    // Both state copies are updated together, and the badge redraws only when the
                    // count actually changes.
                    if (currentState.L != number) {
                        badgeState.a.L = number
                        currentState.L = number
                        if (!badgeState.a()) {
                            badgeDrawable.D.e = true
                            badgeDrawable.g()
                            badgeDrawable.i()
                            badgeDrawable.invalidateSelf()
                        }
                    }
                }

                val orange = u2.i_2.a(
                    resources, R.color.colorPrimary, null
                )
                val colorBadge: ja.a_2 = (binding as ActivityMainBinding).bottomNavigationView
                    .a(menuItem.itemId)
                val colorState: ja.c_2 = colorBadge.F
                colorState.a.C = orange
                colorState.b.C = orange
                val colorList = ColorStateList.valueOf(colorState.b.C)
                val background: ab.g_2 = colorBadge.C
                // The background is replaced and redrawn only when the colour differs, so repeated
                // refreshes do not invalidate needlessly.
                if (background.B.c != colorList) {
                    background.l(colorList)
                    colorBadge.invalidateSelf()
                }

                val offsetBadge: ja.a_2 = (binding as ActivityMainBinding).bottomNavigationView
                    .a(menuItem.itemId)
                val offsetState: ja.c_2 = offsetBadge.F
                // Horizontal and vertical offsets of 10 are set on both state copies, and the
                // position is recomputed after each pair.
                offsetState.a.Y = 10
                offsetState.b.Y = 10
                offsetBadge.i()
                offsetState.a.a0 = 10
                offsetState.b.a0 = 10
                offsetBadge.i()
            }
        }
    }

    /**
     * Enables app to act as NFC reader.
     */
    fun enableNfcReaderMode() {
        // Any failure while enabling reader mode is swallowed, so the screen still works without
        // NFC.
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)

            val options = Bundle()
            // The presence check runs every 250 ms, which is how often a held tag is checked as
            // still present.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)

            // Every listed technology is enabled, and this activity receives each tag in
            // onTagDiscovered. Devices without NFC give a null adapter, and the call is skipped.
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

    override fun j(): Boolean {
        val controller = navController ?: return false
        if (controller.h() == 1) {
            val activity = controller.b
            val extras: Bundle? = activity?.intent?.extras
            // If the launching intent carries no deep-link ids, the back stack is rebuilt in a new
            // task and this activity finishes.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                var destination: a0_2 = controller.g()!!
                var parent: c0_2
                // The loop climbs parents while a parent's M equals the id of the child just left.
                // It returns false if a destination has no parent.
                do {
                    val destinationId = destination.I
                    parent = destination.C ?: return false
                    destination = parent
                } while (parent.M == destinationId)
                val args = Bundle()
                // Only a launching intent with data is attached as the deep-link intent, along
                // with any arguments matched from it.
                if (controller.b != null && controller.b!!.intent != null) {
                    if (controller.b!!.intent.data != null) {
                        args.putParcelable("android-support-nav:controller:deepLinkIntent", controller.b!!.intent)
                        val match: z_2? = controller.c!!.y(g.c_2(controller.b!!.intent))
                        if (match != null) {
                            args.putAll(match.B.f(match.C))
                        }
                    }
                }
                val builder = p.g_2(controller)
                p.g_2.k(builder, destination.I)
                builder.e = args
                (builder.b as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                builder.f().f()
                controller.b?.finish()
            } else {
                // Without f set, a deep-linked launch cannot navigate up.
                if (!controller.f) {
                    return false
                }
                val intent = controller.b!!.intent
                val deepLinkExtras = intent.extras!!
                val deepLinkIds = l_2.j0(deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!)
                val deepLinkArgs =
                    deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                var leafDestinationId = (o_2.o0(deepLinkIds) as Number).toInt()
                if (deepLinkArgs != null) {
                    o_2.o0(deepLinkArgs) as Bundle
                }
                if (deepLinkIds.isEmpty()) {
                    return false
                }
                val leafDestination = e0_2.e(controller.i(), leafDestinationId)
                if (leafDestination is c0_2) {
                    leafDestinationId = ab.e_2.G(leafDestination).I
                }
                val current = controller.g()
                // The rebuilt stack is used only when the deep link's leaf is still the current
                // destination; otherwise up is refused.
                if (current == null || leafDestinationId != current.I) {
                    return false
                }
                val builder = p.g_2(controller)
                val args = com.bumptech.glide.d_2.K(uh.i_2("android-support-nav:controller:deepLinkIntent", intent))
                val linkExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                if (linkExtras != null) {
                    args.putAll(linkExtras)
                }
                builder.e = args
                (builder.b as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                // Arguments are paired with ids by index, so deepLinkArgs must be at least as long
                // as deepLinkIds.
                deepLinkIds.forEachIndexed { index, destinationId ->
                    val destinationArgs = if (deepLinkArgs != null) deepLinkArgs[index] as Bundle else null
                    @Suppress("UNCHECKED_CAST")
                    (builder.d as MutableList<Any?>).add(w_2((destinationId as Number).toInt(), destinationArgs))
                    if ((builder.c as c0_2?) != null) {
                        builder.m()
                    }
                }
                builder.f().f()
                controller.b?.finish()
            }
        } else {
            // An empty g means there is nothing to leave. If either call below fails, up reports
            // failure.
            if (controller.g.isEmpty()) {
                return false
            }
            val current = controller.g()!!
            if (!controller.n(current.I, true, false) || !controller.c()) {
                return false
            }
        }
        return true
    }

    public override fun onResume() {
        super.onResume()

        // While the flag is false, resume neither refreshes badges nor enables reader mode.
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
        // Reader-mode callbacks arrive off the main thread, and the fragment listener is called on
        // that same thread. A tag is dropped when the current fragment is not an NfcTagListener.
        val currentFragment = findCurrentFragment()

        if (currentFragment is NfcTagListener) {
            currentFragment.onTagRead(tag)
        }
    }

    val badgeCalculator = TransportScreenHelper()

    /**
     * Method that finds the current {@link Fragment} displayed.
     *
     * @return Current {@link Fragment} active.
     */
    fun findCurrentFragment(): Fragment? {
        val fragments = B.K().c.i()

        var hostFragment: NavHostFragment? = null

        // Only the first NavHostFragment among the activity's fragments is used.
        for (f in fragments) {
            if (f is NavHostFragment) {
                hostFragment = f
                break
            }
        }

        var fragment: Fragment? = null
        if (hostFragment != null) {
            val childFragmentManager = hostFragment.n()
            if (childFragmentManager != null) {
                val childFragments = childFragmentManager.c.i()

                if (childFragments != null) {
                    // The first child of the nav host is taken as the displayed fragment.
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
    fun handlePreferenceClick(fragment: t_2?, preference: Preference) {
        // Preferences without a key are ignored, as are keys not listed below.
        preference.M ?: return

        when (preference.M) {
            "contact" -> {
                // With more than one contact option, a chooser with an empty title is shown. With
                // one or none, mail is opened directly and the event is logged.
                if (getResources().getStringArray(
                        R.array.contact_options
                    ).size > 1
                ) {
                    val contactOptions = getResources().getStringArray(
                        R.array.contact_options
                    )
                    val listener = ContactOptionClickListener(this, 0)
                    val builder = ra.b_2(this)
                    builder.H("")
                    val params = builder.D as g.g_2
                    params.n = contactOptions
                    params.p = listener
                    builder.r()
                } else {
                    val activity = ContactHelper(this).activity as MainActivity
                    qd.n_2.e0(
                        activity,
                        activity.getString(R.string.contact_mail)
                    )
                    AnalyticsLogger.logEvent(
                        AnalyticsEvent(
                            "email",
                            14
                        )
                    )
                }
            }

            "about_us" -> {
                // Navigation is skipped when the controller has not been set by onCreate.
                if (navController != null) {
                    navController!!.l(R.id.actionToAboutUs, null, null)
                }
            }

            "privacy_settings" -> {
                if (navController != null) {
                    navController!!.l(R.id.actionToPrivacy, null, null)
                }
            }
        }
    }

    fun clearBadge(itemId: Int) {
        val menuView: va.e_2 = (binding as ActivityMainBinding).bottomNavigationView.C
        va.e_2.e(itemId)
        va.e_2.e(itemId)
        var itemView: va.c_2? = null
        val itemViews = menuView.G
        if (itemViews != null) {
            for (view in itemViews) {
                if (view.id == itemId) {
                    itemView = view
                    break
                }
            }
        }
        if (itemView != null) {
            itemView.i(itemView.O)
        }
        // Storing null for the item removes its saved badge, after the item view is reset.
        menuView.T.put(itemId, null)
    }

    fun showAdBanner() {
        val adContainerView: View = (binding as ActivityMainBinding).adContainerView
        adsManager as BannerAdsManager
        val adView = adContainerView
            .findViewWithTag<f8.j_2>("BannerAd")

        // Nothing happens when the container holds no view tagged BannerAd.
        if (adView != null) {
            adView.visibility = View.VISIBLE
            adView.b()
        }
    }

    /**
     * color is a colour resource id, resolved here. SRC_ATOP keeps the icon's own transparency,
     * and nothing happens when the toolbar has no navigation icon.
     */
    fun tintNavigationIcon(color: Int) {
        val navigationIcon = (binding as ActivityMainBinding).toolbar.navigationIcon

        if (navigationIcon != null) {
            navigationIcon.setColorFilter(
                u2.i_2.a(
                    getResources(), color, null
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    fun showFavoriteHint(message: String?) {
        val toolbar: View = (binding as ActivityMainBinding).toolbar
        val target = n7.i_2(
            toolbar.findViewById<View>(R.id.action_favorite), message
        )

        val decorView = window.decorView as ViewGroup
        // -1 is MATCH_PARENT, so the hint overlay covers the whole decor view, above the content.
        val params = ViewGroup.LayoutParams(-1, -1)
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
        decorView.addView(n7.h_2(this, decorView, contentView, target), params)
    }
}
