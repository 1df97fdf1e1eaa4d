// Stand-in for RevenueCat's paywall result handler.
package com.revenuecat.purchases.ui.revenuecatui.activity;

/** Receives the PaywallResult of a paywall. */
public interface PaywallResultHandler {
    void onActivityResult(Object result);
}
