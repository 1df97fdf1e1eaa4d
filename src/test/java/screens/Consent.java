package screens;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user who has already answered the ad-consent question: the answer is stored
 * where the consent form records it, so MainActivity shows no consent dialog over a test's own.
 */
public final class Consent {
    private Consent() {
    }

    public static void answered() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("IABTCF_PurposeLegitimateInterests", "01000011111").commit();
    }
}
