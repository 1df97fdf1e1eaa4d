/*
 * Sets up app-wide services when the process starts, and reacts to activity starts to show
 * app-open ads for deep links. onCreate applies the saved theme and chains a crash handler in
 * front of the previous default one. It then registers an error provider and an analytics tracker
 * and passes the device id to each, builds remote config with XML defaults, configures purchases
 * when enabled, runs a one-time cache-file deletion and finally creates networkClient. Because the
 * application registers itself for activity lifecycle callbacks, onActivityStarted runs on every
 * activity start. For non-premium users with the remote flag on, it shows or loads an app-open ad
 * when MainActivity is opened from a news or card deep link, and lastDeepLinkUrl keeps one link
 * from firing twice in a row.
 */
package com.calrofen.interurbanos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.emoji2.text.y_2;

import ads.consent.AdsManager;
import ads.consent.AppOpenAdCallback;
import ads.consent.AppOpenAdManager;

import adsapi.AdsProvider;

import analytics.AnalyticsLogger;

import api.DefaultApiClient;

import b9.f_2;

import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.sf0;
import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import config.ConcurrentQueryCache;

import app.ui2.CrashHandler;

import errorproviders.DefaultErrorProvider;

import app.favorites2.Analytics;

import featureflags.FeatureFlagManager;

import app.cards.DeviceIdentity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.listeners.e4_2;

import app.ui.ActivityActionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pd.j_2;

import kotlin.jvm.internal.Intrinsics;

import billing.BoundaryReflection;

import app.reporting.CrashReporter;

import s5.g_2;

import tracking.AnalyticsTracker;

import wb.h_2;

public class InterurbanosApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static final int DEFAULT_MODE = 0;
    /**
     * Last deep-link target that ran the ad flow: the resource URL for news links or the literal
     * "card" for card links. It is null until the first one, and it lives as long as the process.
     */
    public String lastDeepLinkUrl = null;

    public final ConcurrentQueryCache appContainer = new ConcurrentQueryCache();

    /**
     * Assigned only at the end of onCreate, so it is null for anything that reads it earlier
     * during startup.
     */
    public DefaultApiClient networkClient;


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that onActivityStarted also sees the very first activity.
        registerActivityLifecycleCallbacks(this);

        SharedPreferences settings = getSharedPreferences("userSettings", Context.MODE_PRIVATE);

        // Defaults to "SYSTEM" when unset, and any value other than the two forced ones leaves the
        // default night mode untouched.
        String themePreference = settings.getString("THEME_SETTINGS", "SYSTEM");

        // 2 forces the dark theme, 1 forces the light one
        switch (themePreference) {
            case "FORCE_DARK":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "FORCE_LIGHT":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }

        // The current handler is read before it is replaced so CrashHandler receives it and can
        // pass crashes on.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));


        // listeners is a static shared list, and each onCreate run appends another provider to it.
        CrashReporter.listeners.add(new DefaultErrorProvider());
        var deviceIdentity = new DeviceIdentity(this);


        // When the identity yields no device id, no provider is updated.
        if (deviceIdentity.getDeviceId() != null) {
            // The double cast makes the loop treat every registered listener as a
            // DefaultErrorProvider.
            for (DefaultErrorProvider provider : (ArrayList<DefaultErrorProvider>) (ArrayList<?>) CrashReporter.listeners) {
                String deviceId = deviceIdentity.getDeviceId();
                // Store the sanitized id, skipping the update when it is unchanged
                e4_2 userMetadata = xb.c_2.a().a.g.d;
                String sanitizedId = cc.d_2.a(1024, deviceId);
                AtomicMarkableReference userIdReference = (AtomicMarkableReference) userMetadata.H;
                // Read and write happen under the reference's own lock so no other update can slip
                // in between. An equal id, including both null, continues to the next provider, so
                // the follow-up task is queued only when the stored value actually changes.
                synchronized (userIdReference) {
                    String currentId = (String) ((AtomicMarkableReference) userMetadata.H).getReference();
                    if (sanitizedId == null ? currentId == null : sanitizedId.equals(currentId)) {
                        continue;
                    }
                    ((AtomicMarkableReference) userMetadata.H).set(sanitizedId, true);
                }
                ((p.a_2) userMetadata.C).i(new g_2(1, userMetadata));
            }
        }


        // Like the error providers above, each tracker in the shared static list is given the
        // device id, here through its measurement object.
        AnalyticsLogger.trackers.add(new AnalyticsTracker(this));

        var identity = new DeviceIdentity(this);

        if (identity.getDeviceId() != null) {
            for (AnalyticsTracker tracker : (ArrayList<AnalyticsTracker>) (ArrayList<?>) AnalyticsLogger.trackers) {
                String deviceId = identity.getDeviceId();
                i1_2 measurement = tracker.analytics.a;
                measurement.f(new m1_2(measurement, deviceId, 0));
            }
        }

        // Runs before the purchases check. When its availability check passes, it replaces
        // ConcurrentQueryCache.featureFlagManager, which onActivityStarted later reads.
        initFirebaseRemoteConfig();

        if (ConcurrentQueryCache.isPurchasesEnabled()) {
            CrashReporter.logEvent("PurchaseManager", "Purchases initialized");

            Purchases.Companion companion = Purchases.Companion;
            // The key comes from a string resource, and the null check throws before configure is
            // reached if it is missing.
            String Revenuecat_google_api_key = this.getString(R.string.revenuecat_google_api_key);
            Intrinsics.checkNotNullExpressionValue(Revenuecat_google_api_key, "context.getString(R.stri…evenuecat_google_api_key)");
            companion.configure(new PurchasesConfiguration.Builder(this, Revenuecat_google_api_key).build());

            Purchases sharedInstance = companion.getSharedInstance();
            // Customer info is requested right after configure, with a fresh ConcurrentQueryCache
            // as the receiver.
            sharedInstance.getCustomerInfo(new ConcurrentQueryCache());
        } else {
            CrashReporter.logEvent("PurchaseManager", "Purchases disables, skipping initializing");
        }

        // Runs only when firstRun reads false and bugFix is still false. For example,
        // firstRun=false and bugFix=false deletes ZoomTables.data and stores bugFix=true, so later
        // launches skip this block. A fresh install reads firstRun as true by default and deletes
        // nothing. A missing file makes delete return false without throwing, and the flag is
        // still saved.
        if (!getSharedPreferences("userSettings", Context.MODE_PRIVATE).getBoolean("firstRun", true) && !getSharedPreferences("userSettings", Context.MODE_PRIVATE).getBoolean("bugFix", false)) {
            try {
                File cacheFile = new File(getFilesDir(), "ZoomTables.data");
                cacheFile.delete();
                SharedPreferences.Editor edit = getSharedPreferences("userSettings", Context.MODE_PRIVATE).edit();
                edit.putBoolean("bugFix", true);
                // commit writes synchronously, so the flag is on disk before onCreate continues.
                edit.commit();
            } catch (Exception ignored) {
            }
        }

        networkClient = new DefaultApiClient(this);
    }

    /**
     * Replaces featureFlagManager on every call that passes the availability check. The remote
     * config instance, its settings and its XML defaults are built only while the static
     * remoteConfig is still null, so they are set up once per process.
     */
    private void initFirebaseRemoteConfig() {

        // Remote config is only set up when the availability check passes
        if (b9.e_2.d.c(this, f_2.a) == 0) {


            final String TAG = "FirebaseRemoteConfig";

            ConcurrentQueryCache.featureFlagManager = new ConcurrentQueryCache();
            if (ConcurrentQueryCache.remoteConfig == null) {
                ConcurrentQueryCache.remoteConfig = ((j_2) ob.g_2.c().b(j_2.class)).a("firebase");
                int[] RC_DEFAULT_PREFERENCES = qd.g_2.j;
                y_2 configSettings = new y_2();
                configSettings.a = 60L;
                configSettings.b = 3600L;
                pd.b_2 B = ConcurrentQueryCache.remoteConfig;
                Intrinsics.checkNotNull(B);
                t51.g(new cc.n_2(B, 2, configSettings), B.c);

                pd.b_2 B2 = ConcurrentQueryCache.remoteConfig;
                Intrinsics.checkNotNull(B2);

                int resourceId = R.xml.remote_config_defaults;

                // Read the key/value entries of the defaults XML
                Map<String, Object> defaultsMap = new HashMap<>();
                try {
                    Context context = B2.a;
                    Resources resources = context.getResources();
                    if (resources == null) {
                        Log.e(TAG, "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        // Event codes are XmlPullParser's: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG
                        // and 4 TEXT. A start tag records its name, and text under key or value
                        // fills that slot. Closing an entry stores the pair and clears both slots,
                        // and every end tag clears the tag name. For example,
                        // <entry><key>a</key><value>1</value></entry> yields {a="1"}, and all
                        // values are kept as strings.
                        XmlPullParser xml = resources.getXml(resourceId);
                        int eventType = xml.getEventType();
                        String tag = null;
                        String value = null;
                        String key = null;

                        while (eventType != 1) {
                            if (eventType == 2) {
                                tag = xml.getName();
                            } else if (eventType == 3) {
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        // A repeated key overwrites the earlier value, because
                                        // this is a HashMap put.
                                        defaultsMap.put(key, value);
                                    } else {
                                        // An entry missing its key or its value is dropped, and
                                        // the slots are still reset so the next entry starts
                                        // clean.
                                        Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }

                                    key = null;
                                    value = null;
                                }

                                tag = null;
                            } else if (eventType == 4 && tag != null) {
                                byte tagIndex = -1;
                                // The switch on hashCode only narrows the candidates, and the
                                // equals call inside each case confirms the match. Any other name
                                // falls to the default warning.
                                switch(tag.hashCode()) {
                                    case 106079:
                                        if (tag.equals("key")) {
                                            tagIndex = 0;
                                        }
                                        break;
                                    case 111972721:
                                        if (tag.equals("value")) {
                                            tagIndex = 1;
                                        }
                                }

                                switch(tagIndex) {
                                    case 0:
                                        key = xml.getText();
                                        break;
                                    case 1:
                                        value = xml.getText();
                                        break;
                                    default:
                                        // Text under any other tag name is logged and ignored, and
                                        // key and value keep their current contents.
                                        Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                                }
                            }

                            eventType = xml.next();
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // Reading stops at the first parse error, but entries stored before it stay in
                    // the map and are still applied.
                    Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
                }

                qd.d_2 defaultsConfig = null;
                try {
                    Date date = qd.d_2.h;
                    new JSONObject();

                    Date date2 = qd.d_2.h;
                    JSONArray mediaJsonArray = new JSONArray();
                    JSONObject properties = new JSONObject();
                    JSONArray mediaVariantsJsonArray = new JSONArray();


                    // The defaults object is built from the parsed map, with empty arrays and
                    // properties and 0L. With no resources the map is empty and still gets
                    // applied.
                    defaultsConfig = new qd.d_2(
                            new JSONObject(defaultsMap),
                            date2,
                            mediaJsonArray,
                            properties,
                            0L,
                            mediaVariantsJsonArray);

                } catch (JSONException e) {
                    // On failure, defaultsConfig stays null, so the defaults step below is
                    // skipped.
                    Log.e(TAG, "The provided defaults map could not be processed.", e);
                    t51.l((Object)null);
                }

                if (defaultsConfig != null) {
                    B2.f.d(defaultsConfig).l(h_2.INSTANCE, new ec.a_2(9));
                }


                pd.b_2 B3 = ConcurrentQueryCache.remoteConfig;
                Intrinsics.checkNotNull(B3);
                B3.a();
            }

        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    /**
     * Runs on every activity start. The ad path requires a non-premium user, a featureFlagManager
     * that has been set, a flag value exactly equal to Boolean.TRUE (areEqual, so null or another
     * type fails) and a MainActivity. It then looks through the intent extras for nested bundles
     * carrying a news or card deep-link marker.
     */
    @Override
    public void onActivityStarted(Activity activity) {

        if (!BoundaryReflection.premium) {
            FeatureFlagManager featureFlagManager = ConcurrentQueryCache.featureFlagManager;
            if (featureFlagManager != null && Intrinsics.areEqual(((ConcurrentQueryCache) featureFlagManager).getValue("notification_app_open_ads_enabled"), Boolean.TRUE) && activity instanceof MainActivity) {

                AdsProvider adsManager = Analytics.getAdsProvider(activity);

                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        // Only extras that are themselves Bundles are inspected. The news marker
                        // is tested first, so a bundle carrying both markers takes the news
                        // branch.
                        if (bundle.get(key) instanceof Bundle && ((Bundle) bundle.get(key)).containsKey("FROM_DEEPLINK_NEWS")) {
                            String url = ((Bundle) bundle.get(key)).getString("RESOURCE_URL");
                            boolean showAds = ((Bundle) bundle.get(key)).getBoolean("SHOW_ADS");


                            // SHOW_ADS reads false when absent. For example, opening news URL X
                            // twice runs the flow once; a card link in between resets the match,
                            // so X runs again afterwards.
                            if (showAds && (lastDeepLinkUrl == null || !lastDeepLinkUrl.equals(url))) {

                                ((MainActivity) activity).prepareForAppOpenAd();


                                // The second argument is 0 in the news branch and 1 in the card
                                // branch.
                                ActivityActionListener listener = new ActivityActionListener(activity, 0);
                                // The cast assumes the provider returned for this activity is an
                                // AdsManager.
                                AppOpenAdManager appOpenAdManager = ((AdsManager) adsManager).appOpenManager;
                                if (appOpenAdManager != null) {
                                    // Reload when there is no ad or the loaded one is at least 4 hours old
                                    if (appOpenAdManager.appOpenAd == null || (new Date().getTime() - appOpenAdManager.loadTime) >= 14400000L) {
                                        sf0 lc = new sf0(appOpenAdManager, listener, activity, 1);
                                        appOpenAdManager.loadAd(activity, lc);
                                    } else {

                                        qd_2 ad = appOpenAdManager.appOpenAd;
                                        AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(activity,
                                                listener,
                                                appOpenAdManager);
                                        // The callback is attached before ad.b(activity) is called
                                        // so it is in place for the full-screen events.
                                        ad.b.B = fullScreenContentCallback;
                                        ad.b(activity);

                                    }
                                }
                                // Recorded even when appOpenAdManager is null, so the same URL
                                // will not start the flow again right away.
                                lastDeepLinkUrl = url;
                            }


                        } else if (bundle.get(key) instanceof Bundle && ((Bundle) bundle.get(key)).containsKey("FROM_DEEPLINK_CARD")) {
                            boolean showAds = ((Bundle) bundle.get(key)).getBoolean("SHOW_ADS");

                            if (showAds && (lastDeepLinkUrl == null || !lastDeepLinkUrl.equals("card"))) {

                                ((MainActivity) activity).prepareForAppOpenAd();

                                // Same flow as the news branch, with 1 instead of 0 for the
                                // listener.
                                ActivityActionListener listener = new ActivityActionListener(activity, 1);
                                AppOpenAdManager appOpenAdManager = ((AdsManager) adsManager).appOpenManager;
                                if (appOpenAdManager != null) {
                                    // Reload when there is no ad or the loaded one is at least 4 hours old
                                    if (appOpenAdManager.appOpenAd == null || (new Date().getTime() - appOpenAdManager.loadTime) >= 14400000L) {
                                        sf0 lc = new sf0(appOpenAdManager, listener, activity, 1);
                                        appOpenAdManager.loadAd(activity, lc);
                                    } else {

                                        qd_2 ad = appOpenAdManager.appOpenAd;
                                        AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(activity,
                                                listener,
                                                appOpenAdManager);
                                        ad.b.B = fullScreenContentCallback;
                                        ad.b(activity);

                                    }
                                }

                                // Every card link shares the key "card", so two card links in a
                                // row start the ad flow only once.
                                lastDeepLinkUrl = "card";
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
