/*
 * Handles a tap in the timetable's direction dialog. The tapped item's index becomes the
 * fragment's direction and picks the timetable image to load. It is also saved in the favourite's
 * data, but only when the fragment has a favourites controller and all four service fields.
 */
package callbacks;

import android.content.DialogInterface;

import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableFragment;

/**
 * The direction picked in the timetable's direction dialog: loads that direction's image and
 * keeps the favourite data on it.
 */
public final class DirectionDialogListener implements DialogInterface.OnClickListener {
    public final StaticTimetableFragment fragment;
    public final int kind;

    public DirectionDialogListener(StaticTimetableFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StaticTimetableFragment fragment = this.fragment;
        fragment.direction = which;
        fragment.loadTimetableImage(which);
        // If any of these is null, no ScheduleFavoriteData is built and the favourite's stored
        // direction stays as it was. The image still switches.
        if (fragment.favoritesController != null && fragment.serviceName != null && fragment.serviceCode != null
                && fragment.serviceOrigin != null && fragment.serviceDestination != null) {
            // The same which value that chose the image is stored as the favourite's direction, so
            // a later reopen shows the same image.
            fragment.favoritesController.updateFavoriteData(new ScheduleFavoriteData(fragment.serviceName,
                    fragment.serviceCode, fragment.serviceOrigin, fragment.serviceDestination, which, fragment.style));
        }
    }
}
