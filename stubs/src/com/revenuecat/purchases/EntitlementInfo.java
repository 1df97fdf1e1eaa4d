// Stand-in for RevenueCat's entitlement: an identifier and whether it is active.
package com.revenuecat.purchases;

/** One entitlement. */
public final class EntitlementInfo {
    private final String identifier;
    private final boolean active;

    public EntitlementInfo(String identifier, boolean active) {
        this.identifier = identifier;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
