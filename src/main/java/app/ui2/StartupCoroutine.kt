/*
 * Runs startup work only while the activity is not finishing. It refreshes menu badges and NFC
 * reader mode, and may open the notification permission screen. It reloads recent items when the
 * favorites screen is current, creates a GdprConsentManager and clears the firstRun flag. It shows
 * a crash alert when the launch intent asks for one and loads ads for users who are not premium.
 */
package app.ui2

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import ads.consent.GdprConsentManager
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity
import billing.BoundaryReflection

suspend fun StartupCoroutine(activity: MainActivity) {
    var firstRun: Boolean
    var requestPermission: Boolean
    if (!activity.isFinishing) {
        activity.updateMenuBadges()
        activity.enableNfcReaderMode()
        // Notification permission is requested at runtime only from API 33, so older devices skip
        // this whole block.
        if (Build.VERSION.SDK_INT >= 33) {
            val prefs =
                activity.getSharedPreferences("userSettings", 0)
            firstRun = prefs.getBoolean("firstRun", true)
            // firstRun defaults to true and is written false only further down, so the first
            // launch never reaches the prompt; it is first considered on the second run.
            if (!firstRun) {
                val prefs2 =
                    activity.getSharedPreferences("userSettings", 0)
                requestPermission =
                    prefs2.getBoolean("notification_permission_request", true)
                if (requestPermission) {
                    val editor = prefs2.edit()
                    val systemService = activity.getSystemService("notification")
                    val notificationManager =
                        systemService as NotificationManager
                    // The flag is cleared and committed before notifications are checked, so this
                    // check happens once; later runs skip it whether or not the screen was opened.
                    editor.putBoolean("notification_permission_request", false)
                    editor.commit()
                    if (!notificationManager.areNotificationsEnabled()) {
                        activity.startActivity(
                            Intent(
                                activity,
                                NotificationPermissionActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        if (activity.findCurrentFragment() is FavoritesFragment) {
            (activity.findCurrentFragment() as FavoritesFragment).loadRecentItems()
        }
        // A new consent manager replaces dataSource on every run of this block.
        activity.dataSource = GdprConsentManager(activity)
        val editor2 =
            activity.getSharedPreferences("userSettings", 0).edit()
        editor2.putBoolean("firstRun", false)
        editor2.commit()
        if (activity.getIntent().getExtras() != null) {
            // firstRun is reused here to hold the intent's CRASH extra, which defaults to false
            // when absent.
            firstRun = activity.getIntent().getExtras()!!
                .getBoolean("CRASH", false)
            if (firstRun) {
                activity.showAlert(R.string.crash_message, null)
            }
        }
        // Ads load only for users who are not premium.
        if (!BoundaryReflection.premium) {
            activity.loadAds()
        }
    }
}
