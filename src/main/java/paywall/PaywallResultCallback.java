/*
 * Reacts to the outcome of a paywall screen on behalf of an ads activity held by a shared host. A
 * purchase, or a restore that brings back an active Premium entitlement, sets the global premium
 * flag and dismisses the loading dialog. A cancel or an empty restore dismisses the dialog and
 * loads ads. An error dismisses it and shows a network alert. When the host is null, only the
 * premium flag can change.
 */
package paywall;

import billing.BoundaryReflection;

import com.calrofen.interurbanos.R;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.AdsActivity;

public final class PaywallResultCallback implements PaywallResultHandler {
    /**
     * May be null, and every branch that touches the activity checks it first. Its target must be
     * an AdsActivity, or the cast throws.
     */
    public final PaywallHost host;

    public PaywallResultCallback(PaywallHost sharedHolder) {
        this.host = sharedHolder;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PaywallResult paywallResult = (PaywallResult) obj;
        Intrinsics.checkNotNullParameter(paywallResult, "result");
        boolean z = paywallResult instanceof PaywallResult.Cancelled;
        PaywallHost sharedHolder = this.host;
        if (!z) {
            if (!(paywallResult instanceof PaywallResult.Restored)) {
                if (!(paywallResult instanceof PaywallResult.Purchased)) {
                    if ((paywallResult instanceof PaywallResult.Error) && sharedHolder != null) {
                        ((AdsActivity) sharedHolder.target).dismissLoadingDialog();
                        ((AdsActivity) sharedHolder.target).showAlert(R.string.error_network, null);
                        return;
                    }
                    return;
                }
                // The flag is set before the host check, so a purchase is recorded even without an
                // activity to update.
                BoundaryReflection.premium = true;
                if (sharedHolder != null) {
                    ((AdsActivity) sharedHolder.target).dismissLoadingDialog();
                    return;
                }
                return;
            }
            // Only the active entitlements map is searched, under the key Premium. A missing or
            // inactive entry counts as nothing restored.
            EntitlementInfo entitlementInfo = (EntitlementInfo) ((PaywallResult.Restored) paywallResult).getCustomerInfo().getEntitlements().getActive().get("Premium");
            if (entitlementInfo == null || !entitlementInfo.isActive()) {
                // Nothing restored: behave as if the paywall was cancelled
                if (sharedHolder == null) {
                    return;
                }
            } else {
                BoundaryReflection.premium = true;
                if (sharedHolder != null) {
                    ((AdsActivity) sharedHolder.target).dismissLoadingDialog();
                    return;
                }
                return;
            }
        } else if (sharedHolder == null) {
            return;
        }
        ((AdsActivity) sharedHolder.target).dismissLoadingDialog();
        ((AdsActivity) sharedHolder.target).loadAds();
    }
}
