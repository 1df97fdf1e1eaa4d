package fragment.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the system settings (DialogClickListener's action 0, for the map
 * screen's "location permission denied" message).
 */
public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final BaseGmsMapFragment owner;

    public AppSettingsClickListener(BaseGmsMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Context context = owner.o();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
