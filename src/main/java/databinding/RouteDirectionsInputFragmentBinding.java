/*
 * Keeps the route input screen's root and its seven child views as final fields. The caller
 * supplies the views already found; nothing here checks them for null, and getRoot returns root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.presentation.stopinput.view.StopInputView;

/**
 * An origin and destination input: the two stop inputs, the swap and search buttons and the list of
 * last visited ones.
 */
public final class RouteDirectionsInputFragmentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final StopInputView destinationStopInputView;
    public final View inputDivider;
    public final StopInputView originStopInputView;
    public final ImageView reverseRoutButton;
    public final RecyclerView routeDirectionsRecyclerView;
    public final CardView scheduleJourneyInputContainer;
    public final ImageView searchTimetableButton;

    /**
     * The parameters take destination before origin. Both are StopInputView, so passing the two in
     * the wrong order still compiles but silently swaps the inputs.
     */
    public RouteDirectionsInputFragmentBinding(RelativeLayout root, StopInputView destinationStopInputView,
            View inputDivider, StopInputView originStopInputView, ImageView reverseRoutButton,
            RecyclerView routeDirectionsRecyclerView, CardView scheduleJourneyInputContainer,
            ImageView searchTimetableButton) {
        this.root = root;
        this.destinationStopInputView = destinationStopInputView;
        this.inputDivider = inputDivider;
        this.originStopInputView = originStopInputView;
        this.reverseRoutButton = reverseRoutButton;
        this.routeDirectionsRecyclerView = routeDirectionsRecyclerView;
        this.scheduleJourneyInputContainer = scheduleJourneyInputContainer;
        this.searchTimetableButton = searchTimetableButton;
    }

    /**
     * getRoot returns the RelativeLayout, the same view the caller passed first to the
     * constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
