/*
 * Handles clicks for two buttons, selected by mode. Mode 0 opens NotificationPermissionActivity.
 * Any other value dismisses the notification-permission warning by storing false under
 * notification_permission_warning in the userSettings preferences. Both paths use the context of
 * the owning policy.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionListener implements View.OnClickListener {
    public final int mode;
    public final PromoBannerPolicy owner;

    public NotificationPermissionListener(PromoBannerPolicy policy, int i) {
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
                int i2 = NotificationPermissionActivity.DEFAULT_CODE;
                Context context = policy.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // An explicit intent that names the activity class.
                context.startActivity(new Intent(context, NotificationPermissionActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(policy, "this$0");
                // Private preferences. commit writes synchronously, so the warning stays off from
                // the moment this click returns.
                SharedPreferences prefs = policy.context.getSharedPreferences("userSettings", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("notification_permission_warning", false);
                editor.commit();
                return;
        }
    }
}
