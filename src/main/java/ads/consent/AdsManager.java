/*
 * Sets up the mobile ads SDK and builds adaptive banner views. initialize runs a one-time startup
 * of the shared MobileAdsSettings singleton under its stateLock and settingsLock. It then installs
 * a RequestSettings carrying TEST_DEVICE_IDS and creates the AppOpenAdManager last, so
 * appOpenManager stays null until initialize has run. loadBanner is static and needs only an
 * Activity for screen metrics and the FrameLayout that will host the banner.
 */
package ads.consent;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import adsconfig.SettingsBuilder;

import adsdk.AdLoadRequest;
import adsdk.AdRequestOptions;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.RequestSettings;

import adsinternal.AdsFlags;
import adsinternal.InitListener;
import adsinternal.InitializeTask;
import adsinternal.MobileAdsSettings;
import adsinternal.SettingsService;

import app.cards.CardsCache;

import services.AdService;

import callbacks.Initializer;

import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.di_2;
import com.google.android.gms.internal.ads.ky0;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.wg_2;
import com.calrofen.interurbanos.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsManager implements Initializer, AdService {
    public GdprConsentManager consentManager;
    public CardsCache bannerCallback;
    /**
     * Assigned only at the very end of initialize.
     */
    public AppOpenAdManager appOpenManager;
    /**
     * Becomes true on the first initialize call on this instance; later calls return without doing
     * anything.
     */
    public AtomicBoolean initialized;
    /**
     * Copied into the request configuration's device id list on every initialize that gets past
     * the guard.
     */
    public static final String[] TEST_DEVICE_IDS = new String[]{"B1CFE0F2F24F40C0CDA746707ABD86C4", "2EB78DF6EBEF1037CB4C09BDA7DAE71C", "EACA03DD81CE52D6593779A07A141A4F"};

    public AdsManager(Context context) {
        this.consentManager = new GdprConsentManager(context);
        this.bannerCallback = new CardsCache(context);
        this.initialized = new AtomicBoolean(false);
    }

    /**
     * Builds a BannerView whose width is the screen width in dp, adds it to frameLayout and starts
     * a load right away.
     */
    public static void loadBanner(Activity activity, FrameLayout frameLayout) {
        Context context = frameLayout.getContext();
        BannerView adView = new BannerView(context);
        adView.setTag("BannerAd");
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Converts to dp with truncation: 1080 px at density 3.0 gives 360.
        int adWidth = (int)(widthPixels / displayMetrics.density);
        BannerSize standardSize = BannerSize.STANDARD;
        ky0 sdkHandle = pu.b;
        // Uses the application context's resources when there is one, otherwise the activity's;
        // round stays -1 when the screen height cannot be read.
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        int round = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
            if (displayMetrics2 != null && resources.getConfiguration() != null) {
                round = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
            }
        }
        BannerSize adSize;
        if (round == -1) {
            adSize = BannerSize.FALLBACK;
        } else {
            // at most 15% of the screen height, capped at 90 and never below 50
            int maxHeight = Math.min(90, Math.round(round * 0.15f));
            int height;
            // Picks a height by width band from standard banner ratios: 360 dp gives
            // round(360/320*50)=56, and 700 dp gives round(700/728*90)=87.
            if (adWidth > 655) {
                height = Math.round((adWidth / 728.0f) * 90.0f);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((adWidth / 468.0f) * 60.0f);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((adWidth / 320.0f) * 50.0f);
            }
            // The cap is applied before the floor, so the floor wins on short screens: a 300 dp
            // screen caps at 45, yet the height becomes 50. With an 800 dp screen the cap is
            // min(90, 120)=90, and a height of 56 is kept.
            adSize = new BannerSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        // The adaptive flag is set on both paths, including the FALLBACK size.
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        frameLayout.addView(adView);
        AdRequestOptions options = new AdRequestOptions(5);
        adView.load(new AdLoadRequest(options));
    }

    @Override
    public final void initialize(Context context) {
        // Guard initialize
        if (initialized.get()) {
            return;
        }
        initialized.set(true);
        MobileAdsSettings mainAdManager = MobileAdsSettings.getInstance();
        Object initLock;
        initLock = mainAdManager.stateLock;
        // Only the first caller in the process runs this block. If the singleton is already
        // initializing or initialized, control jumps past it to the request configuration step,
        // which always runs.
        startup: {
            synchronized (initLock) {
                if (mainAdManager.initializing || mainAdManager.initialized) {
                    break startup;
                }
                mainAdManager.initializing = true;
            }
            // The null check comes after initializing has been set, so a null context leaves the
            // singleton marked as initializing.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (mainAdManager.settingsLock) {
                try {
                    // Connects the service and registers the listener and adapter provider. Any
                    // stored settings with a tag other than -1 are then pushed to the freshly
                    // connected service.
                    mainAdManager.connect(context);
                    ((SettingsService) mainAdManager.settingsService).registerListener(new InitListener(mainAdManager));
                    ((SettingsService) mainAdManager.settingsService).registerAdapterProvider(new un());
                    RequestSettings currentSettings = (RequestSettings) mainAdManager.requestSettings;
                    if (currentSettings.primaryTag != -1 || currentSettings.secondaryTag != -1) {
                        mainAdManager.applyRequestSettings(currentSettings);
                    }
                } catch (RemoteException remoteException) {
                    // A RemoteException is only logged; startup still continues with bh_2.a and
                    // the choice of thread below.
                    tu.h("MobileAdsSettingManager initialization failed", remoteException);
                }
                bh_2.a(context);
                // Two di_2 switches and the AdsFlags value of bh_2.J9 decide the path: an
                // InitializeTask in mode 0 or 1 handed to nu.a or nu.b, or initializeNow on the
                // calling thread.
                dispatch: {
                    if (((Boolean) di_2.a.l()).booleanValue()) {
                        wg_2 flag = bh_2.J9;
                        AdsFlags adsFlags = AdsFlags.INSTANCE;
                        if (((Boolean) adsFlags.flags.read(flag)).booleanValue()) {
                            tu.b("Initializing on bg thread");
                            nu.a.execute(new InitializeTask(mainAdManager, context, 0));
                            break dispatch;
                        }
                    }
                    if (((Boolean) di_2.b.l()).booleanValue()) {
                        wg_2 flag = bh_2.J9;
                        AdsFlags adsFlags = AdsFlags.INSTANCE;
                        if (((Boolean) adsFlags.flags.read(flag)).booleanValue()) {
                            nu.b.execute(new InitializeTask(mainAdManager, context, 1));
                        } else {
                            tu.b("Initializing on calling thread");
                            mainAdManager.initializeNow(context);
                        }
                    } else {
                        tu.b("Initializing on calling thread");
                        mainAdManager.initializeNow(context);
                    }
                }
            }
        }

        // clear() drops whatever the builder started with, so the device id list holds exactly
        // TEST_DEVICE_IDS.
        SettingsBuilder requestConfiguration = new SettingsBuilder(1);
        List<String> testDeviceIds = Arrays.asList(TEST_DEVICE_IDS);
        List<String> list = (List<String>) requestConfiguration.deviceIds;
        list.clear();
        if (testDeviceIds != null) {
            list.addAll(testDeviceIds);
        }

        RequestSettings requestConfiguration2 = requestConfiguration.build();
        final MobileAdsSettings mainAdManager2 = MobileAdsSettings.getInstance();
        mainAdManager2.getClass();
        Object requestConfigurationLock;
        requestConfigurationLock = mainAdManager2.settingsLock;
        // Swaps in the new settings under settingsLock. They are applied only when a service
        // exists and either tag changed; otherwise they are just stored, and the startup path
        // applies stored settings after connecting.
        synchronized (requestConfigurationLock) {
            RequestSettings requestConfiguration1 = (RequestSettings) mainAdManager2.requestSettings;
            mainAdManager2.requestSettings = requestConfiguration2;
            if (mainAdManager2.settingsService != null
                    && (requestConfiguration1.primaryTag != requestConfiguration2.primaryTag
                            || requestConfiguration1.secondaryTag != requestConfiguration2.secondaryTag)) {
                mainAdManager2.applyRequestSettings(requestConfiguration2);
            }
        }
        appOpenManager = new AppOpenAdManager(this, context);
    }
}
