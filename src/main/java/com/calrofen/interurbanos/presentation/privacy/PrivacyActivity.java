/*
 * Screen for ad-consent and privacy settings. createBinding wraps one inflated layout in two
 * bindings: a toolbar binding returned to the superclass and a consent binding kept in
 * viewBinding. onCreate builds the consent manager, colours the status bar and sets up the toolbar
 * with a white up arrow. It then wires the save and privacy-policy buttons, sets the title and
 * asks the manager for a consent update. onOptionsItemSelected sends one item to onBackPressed.
 */
package com.calrofen.interurbanos.presentation.privacy;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.viewbinding.ViewBinding;

import ads.consent.GdprConsentManager;

import app.binding.AdConsentBinding;
import app.binding.ToolbarLayoutBinding;
import app.ui2.ActionCallback;
import app.ui2.AdsActivity;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;

import listeners.PrivacyActivityClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyActivity extends AdsActivity {
    public static final int DEFAULT_CODE;

    /**
     * Consent views over the same root as this.binding; set by createBinding, so it is null until
     * that runs.
     */
    public AdConsentBinding viewBinding;

    /**
     * Created at the start of onCreate and used at its end to request the consent update.
     */
    public GdprConsentManager privacyHelper;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        // i tracks the id just looked up, so the exception names the missing view.
        int i = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar);
        if (toolbar != null) {
            i = R.id.toolbarAppTitle;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.toolbarAppTitle);
            if (textView != null) {
                RelativeLayout root = (RelativeLayout) inflate;
                ToolbarLayoutBinding toolbarLayoutBinding = new ToolbarLayoutBinding(root, toolbar);
                // Both bindings share this root, so changes through either affect the same views.
                Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                this.viewBinding = AdConsentBinding.bind(root);
                return toolbarLayoutBinding;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before the checkNotNull near the end of onCreate, which would otherwise
        // throw.
        this.privacyHelper = new GdprConsentManager(this);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.top_bar));
        setSupportActionBar(((ToolbarLayoutBinding) this.binding).toolbar);
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable navigationIcon = ((ToolbarLayoutBinding) this.binding).toolbar.getNavigationIcon();
        TextView textView = null;
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        }
        AdConsentBinding adConsentBinding = this.viewBinding;
        if (adConsentBinding != null) {
            View saveConsentButton = adConsentBinding.buttonSaveConsentSettings;
            if (saveConsentButton != null) {
                // Both buttons share PrivacyActivityClickListener, told apart only by the second
                // argument: 0 for save and 1 for the policy button.
                saveConsentButton.setOnClickListener(new PrivacyActivityClickListener(this, 0));
            }
        }
        AdConsentBinding adConsentBinding2 = this.viewBinding;
        if (adConsentBinding2 != null) {
            View openPrivacyPolicyButton = adConsentBinding2.buttonOpenPrivacyPolicy;
            if (openPrivacyPolicyButton != null) {
                openPrivacyPolicyButton.setOnClickListener(new PrivacyActivityClickListener(this, 1));
            }
        }
        // If viewBinding is null, textView stays null and checkNotNull throws before the title is
        // set.
        AdConsentBinding adConsentBinding3 = this.viewBinding;
        if (adConsentBinding3 != null) {
            textView = adConsentBinding3.titleTextView;
        }
        Intrinsics.checkNotNull(textView);
        textView.setText(R.string.title_gdrp);
        GdprConsentManager gdprConsentManager = this.privacyHelper;
        Intrinsics.checkNotNull(gdprConsentManager);
        // Runs last, once the buttons and title are set up.
        gdprConsentManager.requestConsentUpdate(this, new ActionCallback(1, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        boolean z;
        // Only the matched id goes to onBackPressed and returns true; all others go to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
