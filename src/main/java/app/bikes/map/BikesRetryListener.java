/*
 * Click handler for the retry button on bike-map error snackbars, which reloads the stations
 * through its fragment.
 */
package app.bikes.map;

import android.view.View;

import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BikesRetryListener implements View.OnClickListener {

    public final int action;
    public final BikesMapFragment fragment;

    public BikesRetryListener(BikesMapFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        BikesMapFragment fragment = this.fragment;
        // Both branches do the same thing, so the action code that StationsCallback passes (0
        // after a bad response, 1 after a failure) does not change the behavior.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.loadStations();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.loadStations();
            }
        }
    }

}
