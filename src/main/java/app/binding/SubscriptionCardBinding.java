/*
 * Holds the subscription card's views, which SubscriptionCardView fills: its type, expiry date,
 * remaining trips and valid areas.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of view_card_subscription that SubscriptionCardView fills.
 */
public final class SubscriptionCardBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * A LinearLayout separate from the remaining-trips text, so the whole group can be hidden at
     * once.
     */
    public final LinearLayout remainingContainer;
    public final TextView subscriptionExpireDateTextView;
    public final TextView subscriptionTypeText;
    /**
     * Same names as MvTitleCardBinding's fields, but the two classes share no type, so code
     * filling one cannot take the other.
     */
    public final TextView titleRemainingTripsText;
    public final TextView titleValidAreasText;

    public SubscriptionCardBinding(RelativeLayout rootView, LinearLayout remainingContainer, TextView subscriptionExpireDateTextView, TextView subscriptionTypeText, TextView titleRemainingTripsText, TextView titleValidAreasText) {
        this.rootView = rootView;
        this.remainingContainer = remainingContainer;
        this.subscriptionExpireDateTextView = subscriptionExpireDateTextView;
        this.subscriptionTypeText = subscriptionTypeText;
        this.titleRemainingTripsText = titleRemainingTripsText;
        this.titleValidAreasText = titleValidAreasText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
