package common

import analytics.AnalyticsLogger
import android.view.View
import android.widget.Toast
import app.analytics.events.AnalyticsEvent
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.MainActivity
import databinding.ActivityMainBinding
import prefs.AppPreferences

/**
 * The accept button of MainActivity's privacy overlay (app.bridge.ClickHandler's mode 1 hands on
 * here): with the box checked the acceptance is stored and the overlay closes, otherwise a toast
 * asks for the box.
 */
class BindingClickListener(
    val binding: ActivityMainBinding,
    val mode: Int,
    val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding.privacyCheckbox.isChecked) {
            AppPreferences.setPrivacyAccepted(activity)
            binding.privacyView.visibility = View.GONE
            AnalyticsLogger.send(AnalyticsEvent(17))
        } else {
            Toast.makeText(activity, R.string.message_policy_checkbox, Toast.LENGTH_SHORT).show()
        }
    }
}
