// Stand-in for RevenueCat Purchases: no store is reachable, so every customer is unpaid (no active entitlement).
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/** The configured purchases client. */
public final class Purchases {
    public static final Companion Companion = new Companion();
    private static Purchases sharedInstance;
    public final PurchasesConfiguration configuration;
    /** The store's record of this customer, shared by every configuration. */
    public static final CustomerInfo customerInfo = new CustomerInfo();

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(customerInfo);
    }

    /** Static side of Purchases. */
    public static final class Companion {
        public synchronized Purchases configure(PurchasesConfiguration configuration) {
            sharedInstance = new Purchases(configuration);
            return sharedInstance;
        }

        public synchronized boolean isConfigured() {
            return sharedInstance != null;
        }

        public synchronized Purchases getSharedInstance() {
            if (sharedInstance == null) {
                throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
            }
            return sharedInstance;
        }
    }
}
