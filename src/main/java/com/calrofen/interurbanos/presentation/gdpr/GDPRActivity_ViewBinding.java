/*
 * Wires GDPRActivity's @BindView fields and @OnClick methods to views under a source view, and
 * undoes that wiring in unbind. The constructor looks up each required view by id, and
 * ButterKnife's Utils throws if one is missing or of the wrong type. It assigns three fields on
 * the target and attaches click listeners to both buttons, keeping the buttons so unbind can
 * detach them. unbind works once: it clears the target reference before nulling the fields and
 * listeners.
 */
package com.calrofen.interurbanos.presentation.gdpr;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class GDPRActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and the guard there uses that to spot a second call.
     */
    private GDPRActivity target;

    /**
     * Kept only so unbind can remove the listener; the same applies to openPrivacyPolicyButton.
     */
    private View saveConsentSettingsButton;

    private View openPrivacyPolicyButton;

    public GDPRActivity_ViewBinding(final GDPRActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the exception message when the view is missing or has
        // another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'",
                TextView.class);
        target.gdprLayout = Utils.findRequiredView(source, R.id.gdprLayout, "field 'gdprLayout'");
        target.switchAdConsent = Utils.findRequiredViewAsType(source, R.id.switchAdConsent, "field 'switchAdConsent'",
                SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.buttonSaveConsentSettings, "method 'onRelevantAdsButtonClicked'");
        saveConsentSettingsButton = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap saves and
        // finishes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelevantAdsButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonOpenPrivacyPolicy, "method " +
                "'onButtonOpenPrivacyPolicyClicked'");
        openPrivacyPolicyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonOpenPrivacyPolicyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GDPRActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.gdprLayout = null;
        target.switchAdConsent = null;

        // Both listeners capture target, so removing them stops the buttons from keeping the
        // activity alive.
        saveConsentSettingsButton.setOnClickListener(null);
        saveConsentSettingsButton = null;
        openPrivacyPolicyButton.setOnClickListener(null);
        openPrivacyPolicyButton = null;
    }
}
