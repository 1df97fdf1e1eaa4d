package com.calrofen.interurbanos.presentation.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.activity.i_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.bumptech.glide.d_2;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;

import appcompat.AppCompatActivity;

import preference.PreferenceFragmentCompat;
import preference.PreferenceGroupAdapter;
import preference.PreferenceInflater;
import preference.PreferenceManager;

import analytics.AnalyticsLogger;

import news.NewsSettings;

import ads.ConcurrentQueryCache;

import kotlin.jvm.internal.Intrinsics;

import subscription.BoundaryReflection;

import listeners.SettingsPreferenceListener;

/**
 * Settings screen backed by the "userSettings" preferences file. The remove_ads and
 * manage_subscription entries are shown or hidden by runtime checks.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
   public static final int DEFAULT_INT_VALUE = 0;
   public final ConcurrentQueryCache adsHelper = new ConcurrentQueryCache();
   public NewsSettings newsSettings;

   public SettingsFragment() {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The screen is tracked once per creation, not on every resume.
      AnalyticsLogger.trackScreen("settings");
   }

   @Override
   public final void onPause() {
      SharedPreferences preferences = this.mPreferenceManager.getSharedPreferences();
      Intrinsics.checkNotNull(preferences);
      // Default true matches what an unset switch shows. The event fires only when there is no
      // snapshot from onCreatePreferences or the switch differs from it.
      boolean newsActive = preferences.getBoolean("NEWS_NOTIFICATION_ATIVE", true);
      if (this.newsSettings == null || this.newsSettings.newsNotificationActive != newsActive) {
         AnalyticsLogger.trackEvent("news_active", String.valueOf(newsActive));
      }

      // Marks the lifecycle call as handled, which the fragment framework checks once onPause
      // returns.
      this.mCalled = true;
   }

   @Override
   public final void onResume() {
      // Marks onResume as handled for the framework's check.
      this.mCalled = true;
      Window window = this.requireActivity().getWindow();
      window.setStatusBarColor(this.getResources().getColor(R.color.top_bar));
      // Flags are read first so that only the two bits named below change. -9217 is ~9216, and
      // 8192 + 1024 = 9216.
      int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
      ((MainActivity)this.requireActivity()).tintNavigationIcon(R.color.window_background);
      // clears the light status bar and layout fullscreen flags
      window.getDecorView().setSystemUiVisibility(systemUiVisibility & -9217);
      d_2 actionBar = ((AppCompatActivity)this.requireActivity()).getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.y0(new ColorDrawable(this.getResources().getColor(R.color.top_bar)));
      this.requireActivity().findViewById(R.id.toolbar).setVisibility(0);
      d_2 titleBar = ((AppCompatActivity)this.requireActivity()).getSupportActionBar();
      if (titleBar != null) {
         titleBar.E0(" ");
      }

      this.requireActivity().findViewById(R.id.toolbarAppTitle).setVisibility(0);
      PreferenceManager preferenceManager = this.mPreferenceManager;
      Preference subscriptionPreference = null;
      if (preferenceManager != null) {
         PreferenceGroup screen = preferenceManager.mPreferenceScreen;
         if (screen != null) {
            subscriptionPreference = screen.findPreference("manage_subscription");
         }
      }

      // When enabled, manage_subscription must exist in the screen or the check throws. When
      // disabled, its visibility is left as inflated.
      if (BoundaryReflection.enabled) {
         Intrinsics.checkNotNull(subscriptionPreference);
         // shows the preference and lets the adapter resync the list
         if (!subscriptionPreference.mVisible) {
            subscriptionPreference.mVisible = true;
            PreferenceGroupAdapter adapter = subscriptionPreference.mListener;
            if (adapter != null) {
               Handler handler = adapter.mHandler;
               i_2 syncRunnable = adapter.mSyncRunnable;
               // Removing before posting keeps at most one pending resync per adapter.
               handler.removeCallbacks(syncRunnable);
               handler.post(syncRunnable);
            }
         }

         // The click listener is set again on every resume.
         subscriptionPreference.mOnClickListener = new SettingsPreferenceListener(this, 2);
      }

   }

   @Override
   public final void onCreatePreferences() {
      PreferenceManager preferenceManager = this.mPreferenceManager;
      Preference removeAdsPreference = null;
      if (preferenceManager != null) {
         preferenceManager.mSharedPreferencesName = "userSettings";
         preferenceManager.mSharedPreferences = null;
      }

      SharedPreferences preferences = preferenceManager.getSharedPreferences();
      Intrinsics.checkNotNull(preferences);
      this.newsSettings = new NewsSettings(preferences);
      PreferenceManager manager = this.mPreferenceManager;
      // A null manager means the base onCreate has not run yet.
      if (manager == null) {
         throw new RuntimeException("This should be called after super.onCreate.");
      }

      Context context = this.requireContext();
      PreferenceScreen currentScreen = this.mPreferenceManager.mPreferenceScreen;
      // While mNoCommit is set, defaults written during inflation collect in one editor. That
      // editor is applied once after attaching.
      manager.mNoCommit = true;
      PreferenceInflater inflater = new PreferenceInflater(context, manager);
      XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
      PreferenceGroup inflated;
      try {
         inflated = inflater.inflate(parser, currentScreen);
      } finally {
         // The parser is closed even when inflation throws.
         parser.close();
      }

      PreferenceScreen newScreen = (PreferenceScreen)inflated;
      newScreen.onAttachedToHierarchy(manager);
      SharedPreferences.Editor editor = manager.mEditor;
      if (editor != null) {
         editor.apply();
      }

      manager.mNoCommit = false;
      // replaces the shown preference screen with the inflated one
      PreferenceManager screenOwner = this.mPreferenceManager;
      PreferenceGroup oldScreen = screenOwner.mPreferenceScreen;
      // Setting the same screen again does nothing. Otherwise the old screen is detached before
      // the new one is stored.
      if (newScreen != oldScreen) {
         if (oldScreen != null) {
            oldScreen.onDetached();
         }

         screenOwner.mPreferenceScreen = newScreen;
         this.mHavePrefs = true;
         // Before init, the list is bound later anyway. After init, one bind message is queued,
         // and hasMessages keeps repeats from stacking.
         if (this.mInitDone) {
            Handler handler = this.mHandler;
            if (!handler.hasMessages(1)) {
               handler.obtainMessage(1).sendToTarget();
            }
         }
      }

      PreferenceManager themeOwner = this.mPreferenceManager;
      Preference themePreference;
      PreferenceGroup themeScreen;
      if (themeOwner != null && (themeScreen = themeOwner.mPreferenceScreen) != null) {
         themePreference = themeScreen.findPreference("THEME_SETTINGS");
      } else {
         themePreference = null;
      }

      if (themePreference != null) {
         themePreference.mOnChangeListener = new SettingsPreferenceListener(this, 0);
      }

      PreferenceManager adsOwner = this.mPreferenceManager;
      if (adsOwner != null) {
         PreferenceGroup adsScreen = adsOwner.mPreferenceScreen;
         if (adsScreen != null) {
            removeAdsPreference = adsScreen.findPreference("remove_ads");
         }
      }

      this.adsHelper.getClass();
      // When ads removal is available, clicks are wired. Otherwise the entry is hidden, and only
      // if visible, so no needless resync is posted.
      if (ConcurrentQueryCache.isAvailable()) {
         if (removeAdsPreference != null) {
            removeAdsPreference.mOnClickListener = new SettingsPreferenceListener(this, 1);
         }
      } else if (removeAdsPreference != null && removeAdsPreference.mVisible) {
         // hides the preference and lets the adapter resync the list
         removeAdsPreference.mVisible = false;
         PreferenceGroupAdapter adapter = removeAdsPreference.mListener;
         if (adapter != null) {
            Handler handler = adapter.mHandler;
            i_2 syncRunnable = adapter.mSyncRunnable;
            handler.removeCallbacks(syncRunnable);
            handler.post(syncRunnable);
         }
      }

   }
}
