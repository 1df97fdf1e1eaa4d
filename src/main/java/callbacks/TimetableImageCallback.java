package callbacks;

import android.view.MenuItem;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableFragment;
import com.squareup.picasso.Callback;

/**
 * End of a timetable image load: hides the progress, re-enables the direction toggle and lets the
 * favourite item on once an image shows; a failed load says so.
 */
public final class TimetableImageCallback implements Callback {
    public final StaticTimetableFragment fragment;

    public TimetableImageCallback(StaticTimetableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        finish(true);
    }

    @Override
    public void onError(Exception e) {
        finish(false);
        fragment.showAlertIfAttached(R.string.error_network, null);
    }

    private void finish(boolean loaded) {
        fragment.hideLoading();
        MenuItem item = fragment.invertDirectionItem;
        if (item != null) {
            item.setEnabled(true);
        }
        fragment.favoriteLoaded.set(loaded);
        if (fragment.h0 != null) {
            fragment.updateFavoriteState();
        }
    }
}
