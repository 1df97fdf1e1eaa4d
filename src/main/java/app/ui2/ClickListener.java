/*
 * Click handler whose kind picks the action on one MainActivity. Kind 0 opens the privacy_url
 * string in a web view through TransportScreenHelper, and any other kind starts PrivacyActivity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.privacy.PrivacyActivity;

import app.sessions.TransportScreenHelper;

public final class ClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value takes the PrivacyActivity path.
     */
    public final int kind;
    public final MainActivity activity;

    public ClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                String url = mainActivity.getString(R.string.privacy_url);
                TransportScreenHelper.openWebView(mainActivity, url);
                return;
            default:
                mainActivity.startActivity(new Intent(mainActivity, PrivacyActivity.class));
                return;
        }
    }
}
