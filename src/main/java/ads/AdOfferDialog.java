// Plainest shape of a rewarded-ad offer, named only by app.ui2.DialogClickHandler's kind 4.
package ads;

import android.app.Activity;

import favorites.FavoriteDeleteListener;

public final class AdOfferDialog {
    public AdHandle adHandle;
    public Activity host;

    /** The loaded ad, which the branch shows over the host. */
    public interface AdHandle {
        void show(Activity host, FavoriteDeleteListener listener);
    }
}
