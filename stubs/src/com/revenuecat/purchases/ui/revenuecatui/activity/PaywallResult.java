// Stand-in for RevenueCat's paywall result: cancelled, purchased, restored or error.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;

/** How a paywall ended. */
public abstract class PaywallResult {
    private PaywallResult() {
    }

    /** The user left without buying. */
    public static final class Cancelled extends PaywallResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
        }
    }

    /** A purchase went through. */
    public static final class Purchased extends PaywallResult {
        public Purchased() {
        }
    }

    /** Earlier purchases were restored. */
    public static final class Restored extends PaywallResult {
        private final CustomerInfo customerInfo;

        public Restored(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    /** The paywall failed. */
    public static final class Error extends PaywallResult {
        public Error() {
        }
    }
}
