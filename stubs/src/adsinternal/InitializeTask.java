// Stand-in for the Google Mobile Ads background start task.
package adsinternal;

import android.content.Context;

/** Starts the SDK when run. */
public final class InitializeTask implements Runnable {
    private final MobileAdsSettings settings;
    private final Context context;
    private final int kind;

    public InitializeTask(MobileAdsSettings settings, Context context, int kind) {
        this.settings = settings;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        settings.initializeNow(context);
    }
}
