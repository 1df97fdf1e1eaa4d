package listeners;

import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.privacy.PrivacyFragment;

import app.sessions.TransportScreenHelper;
import app.ui2.ActionCallback;

/**
 * Buttons of the privacy settings screen: kind 0 opens the privacy policy, kind 1 the ad-consent
 * form. Kind 2 is the manual save of a build without Play services, which this build never shows.
 */
public final class PrivacyFragmentClickListener implements View.OnClickListener {
    public final PrivacyFragment fragment;
    public final int kind;

    public PrivacyFragmentClickListener(PrivacyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                TransportScreenHelper.openWebView(fragment.requireContext(), fragment.getString(R.string.privacy_url));
                break;
            case 1:
                fragment.preferenceHelper.requestConsentUpdate(fragment.requireActivity(), new ActionCallback(1, fragment));
                break;
            default:
                break;
        }
    }
}
