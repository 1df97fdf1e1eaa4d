package ui

import androidx.lifecycle.lifecycleScope
import app.ui2.LifecycleStartupCoroutine
import com.calrofen.interurbanos.presentation.MainActivity
import kotlinx.coroutines.launch

/**
 * Told by MainActivity's Initializer once the startup tasks have run: records the version that ran
 * them, lets the first frame draw and starts the work MainActivity repeats on each resume.
 */
class InitializationListener(val activity: MainActivity) {

    fun onInitialized() {
        activity.getSharedPreferences("userSettings", 0).edit().putInt("LAST_VERSION_RUN", 161).apply()
        activity.nfcReaderEnabled = true
        activity.shouldLoadFavorites = true
        activity.lifecycleScope.launch { LifecycleStartupCoroutine(activity) }
    }
}
