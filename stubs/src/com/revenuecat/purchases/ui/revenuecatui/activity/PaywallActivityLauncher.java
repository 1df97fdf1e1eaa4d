// Stand-in for RevenueCat's paywall launcher: no store can sell here, so a needed paywall ends cancelled.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.app.Activity;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;

/** Shows the paywall when the customer lacks an entitlement. */
public final class PaywallActivityLauncher {
    private final Activity activity;
    private final PaywallResultHandler handler;

    public PaywallActivityLauncher(Activity activity, PaywallResultHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** The paywall is needed unless the entitlement is active; with no store it ends without a purchase. */
    public void launchIfNeeded(String requiredEntitlementIdentifier) {
        if (Purchases.Companion.isConfigured()) {
            EntitlementInfo entitlement = Purchases.customerInfo.getEntitlements()
                    .getActive().get(requiredEntitlementIdentifier);
            if (entitlement != null && entitlement.isActive()) {
                return;
            }
        }
        handler.onActivityResult(PaywallResult.Cancelled.INSTANCE);
    }
}
