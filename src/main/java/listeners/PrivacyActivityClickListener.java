/*
 * One listener class serves both buttons of PrivacyActivity. The kind given at construction
 * decides what a click does.
 */
package listeners;

import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.privacy.PrivacyActivity;

import app.sessions.TransportScreenHelper;

/**
 * Buttons of PrivacyActivity: kind 1 opens the privacy policy, any other kind (save) closes the
 * screen.
 */
public final class PrivacyActivityClickListener implements View.OnClickListener {
    public final PrivacyActivity activity;
    public final int kind;

    public PrivacyActivityClickListener(PrivacyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // Opens the URL kept in the privacy_url string resource.
            TransportScreenHelper.openWebView(activity, activity.getString(R.string.privacy_url));
        } else {
            // Any kind other than 1 lands here, so kind 0 or any unknown value closes the
            // activity.
            activity.finish();
        }
    }
}
