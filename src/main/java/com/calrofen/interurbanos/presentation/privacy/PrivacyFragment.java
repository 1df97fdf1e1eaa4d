/*
 * Privacy settings screen. T creates a consent manager and uses the Play services check to pick
 * which consent controls to show. It then shows a stored identifier and wires the privacy-policy
 * button, while createBinding inflates the fragment layout. The three button handlers share one
 * listener class, told apart by an index.
 */
package com.calrofen.interurbanos.presentation.privacy;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;

import ads.consent.GdprConsentManager;

import app.binding.AdConsentBinding;
import app.cards.PreferencesCache;
import app.ui2.BaseFragment;

import b9.e_2;

import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.R;

import listeners.PrivacyFragmentClickListener;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyFragment extends BaseFragment<AdConsentBinding> {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final int getToolbarColor() {
        return R.color.top_bar;
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "privacy";
    }

    @Override
    public final o_2 getTransportHeader() {
        return null;
    }

    /**
     * Created anew on each T call and public, so other code can read it through this field.
     */
    public GdprConsentManager preferenceHelper;

    @Override
    public final void T(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.T(view, bundle);
        Context context = Y();
        this.preferenceHelper = new GdprConsentManager(context);
        Context availabilityContext = Y();
        boolean playServicesAvailable = false;
        // Google Play services status check; 0 means available
        if (e_2.d.c(availabilityContext, b9.f_2.a) == 0) {
            playServicesAvailable = true;
        }
        // With Play services, the switch and save button are hidden and buttonOpenConsent gets
        // handler 1. Without them, the open button is hidden, the title is set and the save button
        // gets handler 2.
        if (playServicesAvailable) {
            ((AdConsentBinding) this.binding).switchAdConsent.setVisibility(View.GONE);
            ((AdConsentBinding) this.binding).buttonSaveConsentSettings.setVisibility(View.GONE);
            ((AdConsentBinding) this.binding).buttonOpenConsent.setOnClickListener(new PrivacyFragmentClickListener(this, 1));
        } else {
            ((AdConsentBinding) this.binding).buttonOpenConsent.setVisibility(View.GONE);
            ((AdConsentBinding) this.binding).titleTextView.setText(R.string.title_gdrp);
            GdprConsentManager gdprConsentManager = this.preferenceHelper;
            if (gdprConsentManager != null) {
                throw new RuntimeException("Souldn't be called");
            }
            ((AdConsentBinding) this.binding).buttonSaveConsentSettings.setOnClickListener(new PrivacyFragmentClickListener(this, 2));
        }
        TextView textView = ((AdConsentBinding) this.binding).userId;
        Context deviceIdContext = Y();
        // The identifier lives under PREFERENCES_KEY_DEVICE_ID in a dedicated preferences file.
        // When no value or an empty one is stored, a random UUID is created and written, so later
        // visits show the same value.
        PreferencesCache preferencesCache = new PreferencesCache(deviceIdContext, "com.calrofen.interurbanos.madrid.USER_PREFERENCES_FILE");
        Settings.Secure.getString(deviceIdContext.getContentResolver(), "android_id");
        String readString = preferencesCache.readString("PREFERENCES_KEY_DEVICE_ID");
        if (readString == null || readString.length() == 0) {
            readString = UUID.randomUUID().toString();
            preferencesCache.writeValue(readString, "PREFERENCES_KEY_DEVICE_ID");
        }
        // After the id is shown, the policy button gets handler 0, completing the indices 0, 1 and
        // 2.
        textView.setText(readString);
        ((AdConsentBinding) this.binding).buttonOpenPrivacyPolicy.setOnClickListener(new PrivacyFragmentClickListener(this, 0));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; AdConsentBinding.bind maps the layout's views.
        return AdConsentBinding.bind(p().inflate(R.layout.fragment_privacy, null, false));
    }
}
