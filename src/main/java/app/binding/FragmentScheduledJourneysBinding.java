/*
 * Holds every view of the scheduled journeys screen, set once through a single constructor. The
 * views fall into groups: the origin, the two transfer stops, the destination, the list header's
 * numbered icons, the message area and the journey list. Callers reach each view by field name, so
 * the screen's code depends on these names as they stand.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The scheduled journeys screen: the stops of the journey with its transfers, the list header's
 * icons, the journeys and the loading or error message.
 */
public final class FragmentScheduledJourneysBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * The destination stop is an icon frame, an indicator frame and a name; each transfer stop
     * repeats this trio under transfer1 or transfer2, while the origin has only its name field.
     */
    public final FrameLayout destinationIcon;
    public final FrameLayout destinationIndicator;
    public final TextView destinationStopNameTextView;
    /**
     * The header icons are four separate fields, not an array, so code that fills a varying number
     * of them must pick each one by name.
     */
    public final ImageView firstIcon;
    public final ImageView fourthIcon;
    public final LinearLayout headersContainer;
    /**
     * The message container, image and text form one group for loading and error states, apart
     * from the list.
     */
    public final RelativeLayout messageContainer;
    public final ImageView messageImageView;
    public final TextView messageTextView;
    public final TextView originStopNameTextView;
    public final ImageView reverseRoutButton;
    /**
     * A plain View, so only its visibility, size or background can be set.
     */
    public final View routeLine;
    public final CardView scheduleJourneyInputContainer;
    public final RecyclerView scheduledJourneysRecyclerView;
    public final ImageView secondIcon;
    public final ImageView serviceIcon;
    public final ProgressBar stopInfoProgressBar;
    public final ImageView thirdIcon;
    /**
     * Each container wraps one transfer stop whole, so a single visibility change can hide that
     * stop.
     */
    public final LinearLayout tranfer1Container;
    public final LinearLayout tranfer2Container;
    public final FrameLayout transfer1Icon;
    public final FrameLayout transfer1Indicator;
    public final TextView transfer1StopNameTextView;
    public final FrameLayout transfer2Icon;
    public final FrameLayout transfer2Indicator;
    public final TextView transfer2StopNameTextView;

    /**
     * After root, the 27 parameters follow the field names' alphabetical order, not the screen's
     * order: fourthIcon comes right after firstIcon, and serviceIcon between secondIcon and
     * stopInfoProgressBar. Many neighbours share a type (three FrameLayouts per stop, many
     * ImageViews and TextViews), so a misordered call still compiles and binds the wrong view.
     */
    public FragmentScheduledJourneysBinding(
            RelativeLayout root,
            FrameLayout destinationIcon,
            FrameLayout destinationIndicator,
            TextView destinationStopNameTextView,
            ImageView firstIcon,
            ImageView fourthIcon,
            LinearLayout headersContainer,
            RelativeLayout messageContainer,
            ImageView messageImageView,
            TextView messageTextView,
            TextView originStopNameTextView,
            ImageView reverseRoutButton,
            View routeLine,
            CardView scheduleJourneyInputContainer,
            RecyclerView scheduledJourneysRecyclerView,
            ImageView secondIcon,
            ImageView serviceIcon,
            ProgressBar stopInfoProgressBar,
            ImageView thirdIcon,
            LinearLayout tranfer1Container,
            LinearLayout tranfer2Container,
            FrameLayout transfer1Icon,
            FrameLayout transfer1Indicator,
            TextView transfer1StopNameTextView,
            FrameLayout transfer2Icon,
            FrameLayout transfer2Indicator,
            TextView transfer2StopNameTextView) {
        this.root = root;
        this.destinationIcon = destinationIcon;
        this.destinationIndicator = destinationIndicator;
        this.destinationStopNameTextView = destinationStopNameTextView;
        this.firstIcon = firstIcon;
        this.fourthIcon = fourthIcon;
        this.headersContainer = headersContainer;
        this.messageContainer = messageContainer;
        this.messageImageView = messageImageView;
        this.messageTextView = messageTextView;
        this.originStopNameTextView = originStopNameTextView;
        this.reverseRoutButton = reverseRoutButton;
        this.routeLine = routeLine;
        this.scheduleJourneyInputContainer = scheduleJourneyInputContainer;
        this.scheduledJourneysRecyclerView = scheduledJourneysRecyclerView;
        this.secondIcon = secondIcon;
        this.serviceIcon = serviceIcon;
        this.stopInfoProgressBar = stopInfoProgressBar;
        this.thirdIcon = thirdIcon;
        this.tranfer1Container = tranfer1Container;
        this.tranfer2Container = tranfer2Container;
        this.transfer1Icon = transfer1Icon;
        this.transfer1Indicator = transfer1Indicator;
        this.transfer1StopNameTextView = transfer1StopNameTextView;
        this.transfer2Icon = transfer2Icon;
        this.transfer2Indicator = transfer2Indicator;
        this.transfer2StopNameTextView = transfer2StopNameTextView;
    }

    /**
     * The RelativeLayout root is the view handed back as the screen's content.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
