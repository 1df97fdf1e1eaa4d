// Stand-in for RevenueCat's entitlement set: the active entitlements by identifier (none while unpaid).
package com.revenuecat.purchases;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Entitlements by identifier. */
public final class EntitlementInfos {
    private final Map<String, EntitlementInfo> active = new ConcurrentHashMap<>();

    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
