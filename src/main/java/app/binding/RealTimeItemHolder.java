/*
 * Gives typed access to the views of one item built from the item_timelist_real_time layout.
 * inflate builds that layout unattached and finds each required child, failing with the first
 * missing ID. It then passes the views to the variant 1 constructor, whose parameters line up by
 * name with the lookups. A second constructor sets variant 0 and takes other view types in another
 * order, and getRoot reads variant to pick which stored view is the root. Fields use common
 * supertypes so both constructors can fill them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.view.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RealTimeItemHolder implements ViewBinding {
    // Tells which constructor filled the fields; also picks the root view
    public final int variant;
    /**
     * Typed ViewGroup because the variant 0 constructor passes a FrameLayout here and the variant
     * 1 one a RelativeLayout; in variant 0 this view also serves as the root.
     */
    public final ViewGroup destinationContainer;
    public final View platformTextView1;
    public final View platformTextView2;
    public final View platformTextView3;
    public final TextView serviceTextView;
    public final View serviceTextViewGhost;
    public final View timeTextView1;
    public final View timeTextView2;
    public final TextView timeTextView3;
    public final ViewGroup timesContainer;
    /**
     * Variant 0 constructor; getRoot returns destinationContainer for this variant, so callers
     * receive the FrameLayout passed first as the root, not the root argument.
     */
    public RealTimeItemHolder(final FrameLayout destinationContainer,final ImageView platformTextView1,final ProgressBar platformTextView3,final MaterialButton serviceTextView,final View serviceTextViewGhost,final LinearLayout timeTextView1,final FrameLayout destinationTextView,final FrameLayout mainTime,final LinearLayout timeTextView2,final RelativeLayout root,final ClearableEditText timeTextView3,final ImageView platformTextView2,final RecyclerView timesContainer,final View itemDivider) {
        variant = 0;
        this.destinationContainer = destinationContainer;
        this.platformTextView1 = platformTextView1;
        this.platformTextView3 = platformTextView3;
        this.serviceTextView = serviceTextView;
        this.serviceTextViewGhost = serviceTextViewGhost;
        this.timeTextView1 = timeTextView1;
        this.destinationTextView = destinationTextView;
        this.mainTime = mainTime;
        this.timeTextView2 = timeTextView2;
        this.root = root;
        this.timeTextView3 = timeTextView3;
        this.platformTextView2 = platformTextView2;
        this.timesContainer = timesContainer;
        this.itemDivider = itemDivider;
    }

    public final View destinationTextView;

    public final ViewGroup mainTime;

    /**
     * Variant 1 constructor, the one inflate uses; each argument lands in the field of the same
     * name.
     */
    public RealTimeItemHolder(final RelativeLayout root,final RelativeLayout destinationContainer,final TextView destinationTextView,final View itemDivider,final RelativeLayout mainTime,final TextView platformTextView1,final TextView platformTextView2,final TextView platformTextView3,final TextView serviceTextView,final TextView serviceTextViewGhost,final TextView timeTextView1,final TextView timeTextView2,final TextView timeTextView3,final RelativeLayout timesContainer) {
        variant = 1;
        this.root = root;
        this.destinationContainer = destinationContainer;
        this.destinationTextView = destinationTextView;
        this.itemDivider = itemDivider;
        this.mainTime = mainTime;
        this.platformTextView1 = platformTextView1;
        this.platformTextView2 = platformTextView2;
        this.platformTextView3 = platformTextView3;
        this.serviceTextView = serviceTextView;
        this.serviceTextViewGhost = serviceTextViewGhost;
        this.timeTextView1 = timeTextView1;
        this.timeTextView2 = timeTextView2;
        this.timeTextView3 = timeTextView3;
        this.timesContainer = timesContainer;
    }

    public final RelativeLayout root;

    public final View itemDivider;

    @Override
    public final View getRoot() {
        // Variant 0 returns destinationContainer, and variant 1 or any other value returns root; a
        // holder built by inflate has variant 1, so it yields the inflated layout.
        switch (variant) {
            case 0:
                // The cast cannot fail for variant 0, because that constructor accepts only a
                // FrameLayout for destinationContainer.
                return (FrameLayout) destinationContainer;
            default:
                return root;
        }
    }

    /**
     * parent is passed with attachToParent false, so the layout takes parent's layout parameters
     * but the returned root is not yet added to it.
     */
    public static RealTimeItemHolder inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_timelist_real_time, parent, false);
        int id;
        missingId: {
            // Each lookup first records its ID in id, and the first absent view breaks out with
            // that ID still set.
            id = R.id.destinationContainer;
            RelativeLayout destinationContainer = ViewBindings.findChildViewById(root, id);
            if (destinationContainer == null) {
                break missingId;
            }

            id = R.id.destinationTextView;
            TextView destinationTextView = ViewBindings.findChildViewById(root, id);
            if (destinationTextView == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            // Found as a plain View, so a view of any class with this ID satisfies the check.
            View itemDivider = ViewBindings.findChildViewById(root, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.mainTime;
            RelativeLayout mainTime = ViewBindings.findChildViewById(root, id);
            if (mainTime == null) {
                break missingId;
            }

            id = R.id.platformTextView1;
            TextView platformTextView1 = ViewBindings.findChildViewById(root, id);
            if (platformTextView1 == null) {
                break missingId;
            }

            id = R.id.platformTextView2;
            TextView platformTextView2 = ViewBindings.findChildViewById(root, id);
            if (platformTextView2 == null) {
                break missingId;
            }

            id = R.id.platformTextView3;
            TextView platformTextView3 = ViewBindings.findChildViewById(root, id);
            if (platformTextView3 == null) {
                break missingId;
            }

            id = R.id.serviceTextView;
            TextView serviceTextView = ViewBindings.findChildViewById(root, id);
            if (serviceTextView == null) {
                break missingId;
            }

            id = R.id.serviceTextViewGhost;
            TextView serviceTextViewGhost = ViewBindings.findChildViewById(root, id);
            if (serviceTextViewGhost == null) {
                break missingId;
            }

            id = R.id.timeTextView1;
            TextView timeTextView1 = ViewBindings.findChildViewById(root, id);
            if (timeTextView1 == null) {
                break missingId;
            }

            id = R.id.timeTextView2;
            TextView timeTextView2 = ViewBindings.findChildViewById(root, id);
            if (timeTextView2 == null) {
                break missingId;
            }

            id = R.id.timeTextView3;
            TextView timeTextView3 = ViewBindings.findChildViewById(root, id);
            if (timeTextView3 == null) {
                break missingId;
            }

            id = R.id.timesContainer;
            RelativeLayout timesContainer = ViewBindings.findChildViewById(root, id);
            if (timesContainer == null) {
                break missingId;
            }

            // Matches only the variant 1 constructor, because the variant 0 one wants a
            // FrameLayout first and a RelativeLayout is not one. The cast requires the layout's
            // top view to be a RelativeLayout.
            return new RealTimeItemHolder((RelativeLayout) root, destinationContainer, destinationTextView,
            itemDivider, mainTime, platformTextView1, platformTextView2, platformTextView3, serviceTextView,
            serviceTextViewGhost, timeTextView1, timeTextView2, timeTextView3, timesContainer);
        }
        // Reached only through a break; the message carries the full resource name of the first ID
        // that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
