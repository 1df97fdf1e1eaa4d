package com.calrofen.interurbanos.presentation.promobanner;

import android.view.View;

import app.settings.CardUpdateWarningListener;
import app.settings.NotificationPermissionListener;
import app.settings.PromoBannerPolicy;

/**
 * The promo banner's remove button: the banner's promo is stored as dismissed and the banner hides.
 */
public final class PromoBannerRemoveListener implements View.OnClickListener {
    public final PromoBannerPolicy policy;
    public final PromoBannerView view;

    public PromoBannerRemoveListener(PromoBannerPolicy policy, PromoBannerView view) {
        this.policy = policy;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Type 0 chooses the card update warning, and any other type chooses the notification
        // permission.
        View.OnClickListener action = policy.type == 0
                ? new CardUpdateWarningListener(policy, 0)
                : new NotificationPermissionListener(policy, 1);
        action.onClick(v);
        view.setVisibility(View.GONE);
    }
}
