package config;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import app.reporting.CrashReporter;
import billing.BoundaryReflection;
import featureflags.FeatureFlagManager;

/**
 * Feature flags read from remote config, and the customer-info answer that sets the premium flag.
 */
public final class ConcurrentQueryCache implements FeatureFlagManager, ReceiveCustomerInfoCallback {
    public static volatile FeatureFlagManager featureFlagManager;
    public static volatile pd.b_2 remoteConfig;

    /** Purchases are set up only where the remote flag allows them. */
    public static boolean isPurchasesEnabled() {
        FeatureFlagManager flags = featureFlagManager;
        return flags != null && Boolean.TRUE.equals(((ConcurrentQueryCache) flags).getValue("purchases_enabled"));
    }

    /** The flag as a Boolean, or null while remote config is not set up. */
    public Object getValue(String key) {
        pd.b_2 config = remoteConfig;
        return config == null ? null : config.getBoolean(key);
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        EntitlementInfo premium = customerInfo.getEntitlements().getActive().get("Premium");
        BoundaryReflection.premium = premium != null && premium.isActive();
    }

    @Override
    public void onError(PurchasesError error) {
        CrashReporter.logEvent("PurchaseManager", "Customer info failed: " + error.getMessage());
    }
}
