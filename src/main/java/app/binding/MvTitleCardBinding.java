/*
 * Holds the three text views of a card title and their RelativeLayout root, which MvTitleCardView
 * fills. They are set once and are final, so a re-inflated layout needs a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of view_card_mv_title that MvTitleCardView fills.
 */
public final class MvTitleCardBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView titleNameText;
    /**
     * Both fields are TextViews passed next to each other, so swapping the constructor arguments
     * would still compile.
     */
    public final TextView titleRemainingTripsText;
    public final TextView titleValidAreasText;

    public MvTitleCardBinding(RelativeLayout rootView, TextView titleNameText, TextView titleRemainingTripsText, TextView titleValidAreasText) {
        this.rootView = rootView;
        this.titleNameText = titleNameText;
        this.titleRemainingTripsText = titleRemainingTripsText;
        this.titleValidAreasText = titleValidAreasText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
