/*
 * Shows an ad-consent screen. On creation it gets a consent manager, tints the system bars on
 * Lollipop and later, and asks the manager for the stored consent status. Only the consent
 * callbacks make gdprLayout visible, and on success they may first tick the switch. Saving turns
 * the switch state into RELEVANT or NON_RELEVANT, stores it through the same manager instance and
 * closes the screen.
 */
package com.calrofen.interurbanos.presentation.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.BaseActivity;
import com.calrofen.interurbanos.presentation.WebViewActivity;

import n8.DefaultThemeColors;
import n8.Route;

import z6.AdConsentManager;
import z6.AdConsentProvider;

public class GDPRActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.switchAdConsent)
    SwitchCompat switchAdConsent;

    @BindView(R.id.gdprLayout)
    View gdprLayout;

    /**
     * Created in onCreate and reused by the save handler, so the status is read and written
     * through one manager.
     */
    private AdConsentManager consentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before setupAdConsent at the end of onCreate, because that method calls
        // requestConsentInfo on it straight away.
        consentManager = AdConsentProvider.Companion.create(this);

        // setNavigationBarColor and setStatusBarColor exist only from API 21, so older devices
        // keep the default bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Route theme = new DefaultThemeColors();
            getWindow().setNavigationBarColor(y.b_2.d(this, theme.getNavigationBarColor()));
            getWindow().setStatusBarColor(y.b_2.d(this, theme.getStatusBarColor()));
        }
        setupAdConsent();
    }

    /**
     * Puts no extras on the intent, and onCreate reads none.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GDPRActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gdpr;
    }

    private void setupAdConsent() {
        titleTextView.setText(R.string.title_gdrp);

        // Both callbacks make gdprLayout visible, so the form appears whether or not the status
        // could be read. On failure the switch keeps its layout default.
        consentManager.requestConsentInfo(new AdConsentManager.ConsentInfoListener() {

            @Override
            public void onConsentInfoFailed() {
                gdprLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConsentInfoUpdated(AdConsentManager.ConsentStatus consentStatus) {
                // Relevant ads are preselected unless the user has opted out before
                if (consentStatus == AdConsentManager.ConsentStatus.RELEVANT || consentStatus ==
                        AdConsentManager.ConsentStatus.UNKNOWN) {
                    // The switch is only ever set to checked here. NON_RELEVANT or any other
                    // status leaves it at its layout default, and UNKNOWN ticks it just like
                    // RELEVANT.
                    switchAdConsent.setChecked(true);
                }
                gdprLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.buttonSaveConsentSettings)
    public void onRelevantAdsButtonClicked() {
        // Checked saves RELEVANT and unchecked saves NON_RELEVANT, so UNKNOWN is never written
        // from this screen.
        AdConsentManager.ConsentStatus consentStatus = switchAdConsent.isChecked() ?
                AdConsentManager.ConsentStatus.RELEVANT : AdConsentManager.ConsentStatus.NON_RELEVANT;
        consentManager.saveConsentStatus(consentStatus);
        // Closes the screen right after handing the status to the manager.
        finish();
    }

    @OnClick(R.id.buttonOpenPrivacyPolicy)
    public void onButtonOpenPrivacyPolicyClicked() {
        WebViewActivity.G.b(this, getString(R.string.privacy_url));
    }
}
