/*
 * Handles clicks in AdsActivity's consent dialog: each mode dismisses it and shows loading, then
 * mode 0 requests a consent update and any other mode launches the paywall.
 */
package app.ui2

import android.view.View

class PaywallClickHandler(val host: AdsActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                host.consentDialog.dismiss()
                host.showLoadingDialog()
                // ActionCallback receives this handler together with code 0.
                host.consentManager.requestConsentUpdate(host, ActionCallback(0, this))
            }

            else -> {
                host.consentDialog.dismiss()
                host.showLoadingDialog()
                val launcher = host.paywallActivityLauncher
                launcher.launchIfNeeded("Premium")
            }
        }
    }
}
