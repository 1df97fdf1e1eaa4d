/*
 * Dialog click handler whose kind selects the behavior on a MainActivity. Kind 0 acts on the
 * clicked item index, opening a page, a mail draft or bundled web content, and logs each choice as
 * a type 14 contactOption_select event with a label. Any other kind opens the app's store listing
 * and finishes the activity.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.WebViewActivity;

import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                // Index 0 opens the complaints page, 1 mails contact_mail, 2 mails
                // ttp_contact_mail and 3 shows the lost_items raw resource in WebViewActivity. Any
                // other index does nothing and logs nothing.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                Context context = mainActivity;
                                Bundle bundle = new Bundle();
                                // The raw resource id travels to WebViewActivity in the
                                // RESOURCE_ID extra.
                                bundle.putInt("RESOURCE_ID", R.raw.lost_items);
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                AnalyticsLogger.send(new AnalyticsEvent("lost_items", 14));
                            }
                            return;
                        }
                        MainActivity mainActivity3 = mainActivity;
                        qd.n_2.openMail(mainActivity3, mainActivity3.getString(R.string.ttp_contact_mail));
                        AnalyticsLogger.send(new AnalyticsEvent("ttp", 14));
                        return;
                    }
                    MainActivity mainActivity4 = mainActivity;
                    qd.n_2.openMail(mainActivity4, mainActivity4.getString(R.string.contact_mail));
                    AnalyticsLogger.send(new AnalyticsEvent("email", 14));
                    return;
                }
                Context context = mainActivity;
                qd.n_2.openWebPage(context, context.getString(R.string.crtm_complains_url));
                AnalyticsLogger.send(new AnalyticsEvent("crtm_complain", 14));
                return;
            default:
                // Builds the store details address from this package name, then finish closes the
                // current activity.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                mainActivity.finish();
                return;
        }
    }
}
