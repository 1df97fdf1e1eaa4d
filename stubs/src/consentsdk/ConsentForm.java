// Stand-in for the consent SDK's form and the user's answer to it: showing it records a consent to all purposes, then closes it.
package consentsdk;

import android.app.Activity;

import androidx.preference.PreferenceManager;

/** A consent form. */
public final class ConsentForm {
    private static final int PURPOSES = 11;

    /**
     * Stores the answer where the SDK stores it, the IAB TCF values in the app's default
     * preferences: every purpose consented, and legitimate interest for the purposes TCF 2.2 allows
     * it for (2 and 7 to 11).
     */
    public void show(Activity activity, ConsentErrorListener onDismissed) {
        StringBuilder consents = new StringBuilder();
        StringBuilder interests = new StringBuilder();
        for (int purpose = 1; purpose <= PURPOSES; purpose++) {
            consents.append('1');
            interests.append(purpose == 2 || purpose >= 7 ? '1' : '0');
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", consents.toString())
                .putString("IABTCF_PurposeLegitimateInterests", interests.toString())
                .commit();
        onDismissed.onComplete(null);
    }
}
