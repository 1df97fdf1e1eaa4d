package listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.calrofen.interurbanos.presentation.settings.SettingsFragment;

import app.ui2.AdsActivity;

/**
 * Entries of the settings screen by kind: 0 applies a new THEME_SETTINGS choice as the night mode
 * the Application sets from it at start, 1 (remove_ads) launches the "Premium" paywall, 2
 * (manage_subscription) opens the store's subscription page.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsPreferenceListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch ((String) newValue) {
            case "FORCE_DARK":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "FORCE_LIGHT":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                // -1 follows the system, as a start with no forced theme does.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (kind == 1) {
            AdsActivity host = (AdsActivity) fragment.requireActivity();
            host.showLoadingDialog();
            host.paywallActivityLauncher.launchIfNeeded("Premium");
        } else {
            String packageName = fragment.requireContext().getPackageName();
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + packageName)));
        }
        return true;
    }
}
