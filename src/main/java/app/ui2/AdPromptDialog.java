// Plainest shape of a rewarded-ad prompt, named only by app.ui2.DialogClickHandler's kind 0.
package app.ui2;

import android.app.Activity;

import favorites.FavoriteDeleteListener;

public final class AdPromptDialog {
    public AdHandle adHandle;
    public Activity host;

    /** The loaded ad, which the branch shows over the host. */
    public interface AdHandle {
        void show(Activity host, FavoriteDeleteListener listener);
    }
}
