package app.ui2;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.privacy.PrivacyFragment;

import services.ResultCallback;

/**
 * kind 0 expects a PaywallClickHandler target and any other kind a PrivacyFragment or the
 * PrivacyActivity. A target of the wrong type throws ClassCastException. The result string is
 * ignored.
 */
public final class ActionCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(String s) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                ((PaywallClickHandler) obj).getHost().dismissLoadingDialog();
                return;
            default:
                if (obj instanceof AdsActivity) {
                    ((AdsActivity) obj).showAlert(R.string.error_unknown, null);
                    return;
                }
                PrivacyFragment privacyFragment = (PrivacyFragment) obj;
                privacyFragment.showAlert(privacyFragment.t(R.string.error_unknown), null, null);
                return;
        }
    }
}
