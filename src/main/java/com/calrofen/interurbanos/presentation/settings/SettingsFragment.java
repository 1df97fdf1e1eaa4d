/*
 * Preference screen backed by the shared preferences file named userSettings. onCreatePreferences
 * selects that file, snapshots the news flag into NewsSettings, loads the XML screen and wires the
 * theme and remove-ads entries. onResume restyles the host activity's window and toolbar and
 * reveals the subscription entry for premium users. onPause logs an analytics event when the news
 * flag no longer matches the snapshot. Preference lookups go through the PreferenceManager's
 * current screen, so they only find entries after the XML is loaded.
 */
package com.calrofen.interurbanos.presentation.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import analytics.AnalyticsLogger;

import news.NewsSettings;

import config.ConcurrentQueryCache;

import kotlin.jvm.internal.Intrinsics;

import billing.BoundaryReflection;

import listeners.SettingsPreferenceListener;

public final class SettingsFragment extends PreferenceFragmentCompat {
   public static final int DEFAULT_INT_VALUE = 0;
   public final ConcurrentQueryCache adsHelper = new ConcurrentQueryCache();
   /**
    * Snapshot taken in onCreatePreferences; onPause compares against it and counts a null snapshot
    * as a change.
    */
   public NewsSettings newsSettings;

   public SettingsFragment() {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AnalyticsLogger.trackScreen("settings");
   }

   @Override
   public final void onPause() {
      SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
      Intrinsics.checkNotNull(preferences);
      // Defaults to true when the key was never written. Example: the snapshot holds true and the
      // user turns news off, so false differs and news_active is logged with "false".
      boolean newsActive = preferences.getBoolean("NEWS_NOTIFICATION_ATIVE", true);
      if (this.newsSettings == null || this.newsSettings.newsNotificationActive != newsActive) {
         AnalyticsLogger.trackEvent("news_active", String.valueOf(newsActive));
      }

      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Restyles the activity window on every resume: status bar colour, navigation icon tint,
      // system UI flags, action bar background and toolbar visibility.
      Window window = this.requireActivity().getWindow();
      window.setStatusBarColor(this.getResources().getColor(R.color.top_bar));
      int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
      ((MainActivity)this.requireActivity()).tintNavigationIcon(R.color.window_background);
      // clears the light status bar and layout fullscreen flags
      window.getDecorView().setSystemUiVisibility(systemUiVisibility & -9217);
      ActionBar actionBar = ((AppCompatActivity)this.requireActivity()).getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.top_bar)));
      this.requireActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
      ActionBar titleBar = ((AppCompatActivity)this.requireActivity()).getSupportActionBar();
      if (titleBar != null) {
         titleBar.setTitle(" ");
      }

      this.requireActivity().findViewById(R.id.toolbarAppTitle).setVisibility(View.VISIBLE);
      PreferenceManager preferenceManager = this.getPreferenceManager();
      Preference subscriptionPreference = null;
      if (preferenceManager != null) {
         PreferenceGroup screen = preferenceManager.getPreferenceScreen();
         if (screen != null) {
            subscriptionPreference = screen.findPreference("manage_subscription");
         }
      }

      // Only premium users get the subscription entry, and checkNotNull throws if the loaded XML
      // has no manage_subscription. The entry is never hidden here, so for other users it keeps
      // the visibility the XML gives it.
      if (BoundaryReflection.premium) {
         Intrinsics.checkNotNull(subscriptionPreference);
         // shows the preference and lets the adapter resync the list
         subscriptionPreference.setVisible(true);

         subscriptionPreference.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
      }

   }

   @Override
   public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      PreferenceManager preferenceManager = this.getPreferenceManager();
      Preference removeAdsPreference = null;
      if (preferenceManager != null) {
         // The file name is set before getSharedPreferences and addPreferencesFromResource below,
         // so both the snapshot and the on-screen preferences use userSettings.
         preferenceManager.setSharedPreferencesName("userSettings");
      }

      SharedPreferences preferences = preferenceManager.getSharedPreferences();
      Intrinsics.checkNotNull(preferences);
      this.newsSettings = new NewsSettings(preferences);
      // Loading the XML here is what lets the findPreference calls below return entries.
      this.addPreferencesFromResource(R.xml.settings);

      PreferenceManager themeOwner = this.getPreferenceManager();
      Preference themePreference;
      PreferenceGroup themeScreen;
      if (themeOwner != null && (themeScreen = themeOwner.getPreferenceScreen()) != null) {
         themePreference = themeScreen.findPreference("THEME_SETTINGS");
      } else {
         themePreference = null;
      }

      // If there is no THEME_SETTINGS entry, no change listener is added and nothing fails.
      if (themePreference != null) {
         themePreference.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 0));
      }

      PreferenceManager adsOwner = this.getPreferenceManager();
      if (adsOwner != null) {
         PreferenceGroup adsScreen = adsOwner.getPreferenceScreen();
         if (adsScreen != null) {
            removeAdsPreference = adsScreen.findPreference("remove_ads");
         }
      }

      this.adsHelper.getClass();
      // When purchases are disabled the remove_ads entry is hidden, but only if it is currently
      // visible, which avoids a needless visibility change.
      if (ConcurrentQueryCache.isPurchasesEnabled()) {
         if (removeAdsPreference != null) {
            removeAdsPreference.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
         }
      } else if (removeAdsPreference != null && removeAdsPreference.isVisible()) {
         // hides the preference and lets the adapter resync the list
         removeAdsPreference.setVisible(false);
      }

   }
}
