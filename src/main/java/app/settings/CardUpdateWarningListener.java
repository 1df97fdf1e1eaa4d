/*
 * Handles a click that turns off the card-update warning by storing false under
 * card_update_warning in the userSettings preferences of the owner's context. Both mode branches
 * do the same write, so mode does not change the behaviour.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CardUpdateWarningListener implements View.OnClickListener {
    public final int mode;
    public final PromoBannerPolicy owner;

    public CardUpdateWarningListener(PromoBannerPolicy policy, int i) {
        this.mode = i;
        this.owner = policy;
    }

    @Override
    public void onClick(View view) {
        int i = this.mode;
        PromoBannerPolicy policy = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(policy, "this$0");
                // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
                SharedPreferences prefs = policy.context.getSharedPreferences("userSettings", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("card_update_warning", false);
                // commit writes synchronously on the click thread, so the flag is saved before the
                // handler returns. Its boolean result is ignored.
                editor.commit();
                return;
            default:
                Intrinsics.checkNotNullParameter(policy, "this$0");
                SharedPreferences prefs2 = policy.context.getSharedPreferences("userSettings", 0);

                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putBoolean("card_update_warning", false);
                editor2.commit();
                return;
        }
    }
}
