/*
 * Abstract base activity that gives subclasses a view binding, a blocking loading dialog, alert
 * helpers, a paywall launcher and banner ad loading. onCreate must run first: it sets the content
 * view and builds the collaborators the other methods use, so dismissLoadingDialog,
 * showLoadingDialog or loadAds called earlier would hit null fields. loadAds chooses between
 * hiding the ad container, showing consent and loading a banner. It bases that choice on a stored
 * ads-free time and the AdsManager consent state. Both alert helpers do nothing once the activity
 * is finishing.
 */
package app.ui2;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;

import java.io.UnsupportedEncodingException;

import ads.consent.AdsManager;
import ads.consent.GdprConsentManager;
import app.state.TaggedHolder;
import app.favorites2.Analytics;
import app.reporting.CrashReporter;
import paywall.PaywallHost;
import paywall.PaywallResultCallback;
import services.AdService;
import widgets.LoadingDialog;

public abstract class AdsActivity extends AppCompatActivity {
    /**
     * Created by createBinding in onCreate; its root becomes the content view.
     */
    public ViewBinding binding;
    /**
     * Spinner dialog built in onCreate and shared by showLoadingDialog and dismissLoadingDialog.
     */
    public LoadingDialog progressDialog;
    /**
     * Obtained from Analytics.provideAdManager. loadAds casts it to AdsManager, so any other
     * AdService implementation throws ClassCastException there.
     */
    public AdService adManagerProvider;
    public GdprConsentManager consentManager;
    public AlertDialog consentDialog;
    /**
     * Stays null until onCreate wires it to a PaywallResultCallback wrapping this activity.
     */
    public PaywallActivityLauncher paywallActivityLauncher;

    public AdsActivity() {
        paywallActivityLauncher = null;
    }

    /**
     * Dismisses only while the dialog is showing. An IllegalArgumentException from dismiss is
     * ignored so the caller carries on.
     */
    public final void dismissLoadingDialog() {
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException unused) {
            }
        }
    }

    /**
     * The checks run in order. First, a stored ads-free time in the future hides the container and
     * stops. Otherwise, if the manager is initialized and consentInformation.a() is true, a
     * required consent shows the dialog and anything else loads the banner. If not, a consent form
     * is requested and the same consent checks decide between stopping, showing the dialog, or
     * initializing and then loading the banner.
     */
    public final void loadAds() {
        AdService adService = adManagerProvider;
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adContainerView);
        TaggedHolder taggedHolder = new TaggedHolder(15, this);
        AdsManager adsManager = (AdsManager) adService;
        CrashReporter.logEvent("AdManager", "Loading Ads");
        // Base64 text of the time in millis until which the user has no ads
        String adsFreeValue = adsManager.bannerCallback.preferences.readString("gkNRuG873y");
        if (adsFreeValue != null) {
            long adsFreeUntil;
            try {
                // The stored text is Base64 of a decimal millisecond count. A decoded 1000, for
                // example, lies in the past, so ads continue. A failed charset lookup gives 0,
                // which is also treated as not ads-free.
                adsFreeUntil = Long.parseLong(new String(Base64.decode(adsFreeValue, 0), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                adsFreeUntil = 0L;
            }
            if (adsFreeUntil > System.currentTimeMillis()) {
                CrashReporter.logEvent("AdManager", "User is Ads Free");
                frameLayout.setVisibility(View.GONE);
                return;
            }
        }
        boolean initialized = adsManager.initialized.get();
        GdprConsentManager gdprConsentManager = adsManager.consentManager;
        if (initialized && gdprConsentManager.consentInformation.a()) {
            CrashReporter.logEvent("AdManager", "Ads enabled and can request Ads");
            if (gdprConsentManager.isConsentRequired()) {
                taggedHolder.showConsentDialog();
                return;
            }
        } else {
            CrashReporter.logEvent("AdManager", "Ads not initialized or can't request ads, fetching consent");
            // The callback is filled with the manager, holder, activity and ad container before it
            // is passed to the form request.
            p.a_2 consentCallback = new p.a_2();
            consentCallback.E = adsManager;
            consentCallback.B = taggedHolder;
            consentCallback.C = this;
            consentCallback.D = frameLayout;
            gdprConsentManager.requestConsentForm(this, true, consentCallback);
            // If consentInformation.a() is still false after the request, no banner is loaded on
            // this call.
            if (!gdprConsentManager.consentInformation.a()) {
                return;
            }
            if (gdprConsentManager.isConsentRequired()) {
                taggedHolder.showConsentDialog();
                return;
            }
            // Initializes the manager before falling through to loadBanner.
            adsManager.initialize(this);
        }
        AdsManager.loadBanner(this, frameLayout);
    }

    /**
     * Alert with a title, a message and one OK button that just closes it. Back presses and
     * outside taps do not dismiss it.
     */
    public final void showAlert(String str, String str2) {
        if (isFinishing()) {
            return;
        }
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setTitle(str);
        dialogBuilder.setMessage(str2);
        dialogBuilder.setNegativeButton(R.string.ok_button, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create().show();
    }

    /**
     * Subclasses supply their binding; onCreate calls this once per creation.
     */
    public abstract ViewBinding createBinding();

    /**
     * The binding and content view come first, then the paywall launcher, ad service, consent
     * manager and the loading dialog that the other methods rely on.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = createBinding();
        setContentView(binding.getRoot());
        paywallActivityLauncher = new PaywallActivityLauncher(this, new PaywallResultCallback(new PaywallHost(this)));
        adManagerProvider = Analytics.provideAdManager(this);
        consentManager = new GdprConsentManager(this);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // Full-width, wrap-height layout for the ProgressBar that becomes the dialog's only
        // content.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title feature must be turned off before any content is added.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the spinner shows.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The screen stays on while loading.
        loadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadingDialog.addContentView(new ProgressBar(this), layoutParams);
        // Not cancelable, so back presses and outside taps leave the spinner up until
        // dismissLoadingDialog.
        loadingDialog.setCancelable(false);
        this.progressDialog = loadingDialog;
    }

    /**
     * Message-only alert from a string resource. The listener runs on OK, and a null listener just
     * closes the dialog.
     */
    public final void showAlert(int i2, DialogInterface.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setMessage(i2);
        dialogBuilder.setNegativeButton(R.string.ok_button, onClickListener);
        dialogBuilder.setCancelable(false);
        dialogBuilder.create().show();
    }

    /**
     * Checks isShowing first so repeated calls do not show the dialog twice.
     */
    public final void showLoadingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
