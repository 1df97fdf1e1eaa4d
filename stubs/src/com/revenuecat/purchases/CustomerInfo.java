// Stand-in for RevenueCat's customer info: the customer's entitlements.
package com.revenuecat.purchases;

/** A customer and the entitlements they hold. */
public final class CustomerInfo {
    private final EntitlementInfos entitlements = new EntitlementInfos();

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
