package app.state;

import android.view.View;

import app.ui2.AdsActivity;
import app.ui2.PaywallClickHandler;

import com.calrofen.interurbanos.R;

/**
 * The ad-consent dialog of an activity whose ads still need consent: one button opens the consent
 * form, the other the paywall (TaggedHolder's kind 15 hands on here).
 */
public final class ConsentDialog {
    public final AdsActivity payload;

    public ConsentDialog(AdsActivity activity) {
        this.payload = activity;
    }

    public final void showConsentDialog() {
        if (qc.e_2.A()) {
            AdsActivity adsActivity = payload;
            // The first call only builds and stores the dialog and returns without calling show().
            // Later calls show it unless it is already showing.
            if (adsActivity.consentDialog == null) {
                ra.b_2 dialogBuilder = new ra.b_2(adsActivity);
                final View dialogView = View.inflate(adsActivity, R.layout.dialog_ad_consent, null);
                dialogBuilder.I(dialogView);
                dialogBuilder.B(false);
                adsActivity.consentDialog = dialogBuilder.r();
                dialogView.findViewById(R.id.buttonShowConsent).setOnClickListener(new PaywallClickHandler(adsActivity, 0));
                dialogView.findViewById(R.id.buttonBuyPro).setOnClickListener(new PaywallClickHandler(adsActivity, 1));
                return;
            }
            if (adsActivity.consentDialog.isShowing()) {
                return;
            }
            adsActivity.consentDialog.show();
        }
    }
}
