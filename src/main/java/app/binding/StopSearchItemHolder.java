/*
 * Gives typed access to the views of one item built from the item_stop_search layout. inflate
 * builds that layout unattached and finds seven required children, failing on the first missing
 * one. It then hands them to the constructor that sets variant 1. Three constructors exist, each
 * setting its own variant and accepting different view types in a different order; getRoot reads
 * variant to decide whether root or itemDivider is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StopSearchItemHolder implements ViewBinding {
    // Tells which constructor filled the fields; also picks the root view
    public final int variant;
    public final RelativeLayout root;
    /**
     * Typed View since the constructors pass a View or a FrameLayout here; for variant 2 this view
     * is also what getRoot returns.
     */
    public final View itemDivider;
    public final View itemContainer;
    public final TextView originStopNameTextView;
    public final TextView stopCodeTextView;
    public final View serviceIconBackground;
    public final View serviceIconImageView;
    public final View servicesContainer;

    /**
     * Variant 2 constructor; its root argument is stored, but getRoot returns the FrameLayout
     * passed first as itemDivider instead.
     */
    public StopSearchItemHolder(final FrameLayout itemDivider,final TextView originStopNameTextView,final TextView stopCodeTextView,final Button itemContainer,final ImageView serviceIconBackground,final ImageView serviceIconImageView,final RelativeLayout root,final ImageView servicesContainer) {
        variant = 2;
        this.itemDivider = itemDivider;
        this.originStopNameTextView = originStopNameTextView;
        this.stopCodeTextView = stopCodeTextView;
        this.itemContainer = itemContainer;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconImageView = serviceIconImageView;
        this.root = root;
        this.servicesContainer = servicesContainer;
    }

    public static StopSearchItemHolder inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_stop_search, parent, false);
        int id;
        missingId: {
            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(root, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            View itemDivider = ViewBindings.findChildViewById(root, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.originStopNameTextView;
            TextView originStopNameTextView = ViewBindings.findChildViewById(root, id);
            if (originStopNameTextView == null) {
                break missingId;
            }

            id = R.id.serviceIconBackground;
            FrameLayout serviceIconBackground = ViewBindings.findChildViewById(root, id);
            if (serviceIconBackground == null) {
                break missingId;
            }

            id = R.id.serviceIconImageView;
            ImageView serviceIconImageView = ViewBindings.findChildViewById(root, id);
            if (serviceIconImageView == null) {
                break missingId;
            }

            // The ID looked up is servicesContainerList, but the view is kept under
            // servicesContainer.
            id = R.id.servicesContainerList;
            FlowLayout servicesContainer = ViewBindings.findChildViewById(root, id);
            if (servicesContainer == null) {
                break missingId;
            }

            id = R.id.stopCodeTextView;
            TextView stopCodeTextView = ViewBindings.findChildViewById(root, id);
            if (stopCodeTextView == null) {
                break missingId;
            }

            // These argument types fit only the variant 1 constructor: variant 0 would need a
            // LinearLayout third and variant 2 a FrameLayout first. The cast needs the layout's
            // top view to be a RelativeLayout.
            return new StopSearchItemHolder((RelativeLayout) root, itemContainer, itemDivider, originStopNameTextView, serviceIconBackground, serviceIconImageView, servicesContainer, stopCodeTextView);
        }
        // id holds the first ID that failed, and getResourceName expands it into the name shown in
        // the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 return root, while variant 2 and any other value return itemDivider; a
        // holder built by inflate has variant 1, so this yields the inflated RelativeLayout.
        switch (variant) {
            case 0:
            case 1:
                return root;
            default:
                return itemDivider;
        }
    }


    /**
     * Variant 0 constructor; it takes TextViews for the two service icon fields and
     * servicesContainer, so those View-typed fields hold TextViews on this path.
     */
    public StopSearchItemHolder(final RelativeLayout root,final View itemDivider,final LinearLayout itemContainer,final TextView originStopNameTextView,final TextView stopCodeTextView,final TextView serviceIconBackground,final TextView serviceIconImageView,final TextView servicesContainer) {
        variant = 0;
        this.root = root;
        this.itemDivider = itemDivider;
        this.itemContainer = itemContainer;
        this.originStopNameTextView = originStopNameTextView;
        this.stopCodeTextView = stopCodeTextView;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconImageView = serviceIconImageView;
        this.servicesContainer = servicesContainer;
    }

    /**
     * Variant 1 constructor, used by inflate; its parameters follow inflate's lookup order after
     * root, and each lands in the same-named field.
     */
    public StopSearchItemHolder(final RelativeLayout root,final LinearLayout itemContainer,final View itemDivider,final TextView originStopNameTextView,final FrameLayout serviceIconBackground,final ImageView serviceIconImageView,final FlowLayout servicesContainer,final TextView stopCodeTextView) {
        variant = 1;
        this.root = root;
        this.itemContainer = itemContainer;
        this.itemDivider = itemDivider;
        this.originStopNameTextView = originStopNameTextView;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconImageView = serviceIconImageView;
        this.servicesContainer = servicesContainer;
        this.stopCodeTextView = stopCodeTextView;
    }
}
