/*
 * Gives typed access to the views of one item built from the item_favorite_scheduled_journey
 * layout. inflate builds that layout without attaching it, looks up each required child in turn
 * and fails with the first missing ID. Otherwise it passes the views to the constructor that sets
 * variant to 0. The two constructors take different view types in different positional orders, and
 * each stores every argument in the field named like its parameter, so which view a field holds
 * depends on the constructor used. getRoot returns root for both variants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.view.ServicesFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteScheduledJourneyHolder implements ViewBinding {
    // Tells which constructor filled the fields
    public final int variant;
    public final RelativeLayout root;
    /**
     * Fields use a common supertype of what the two constructors accept; for example buttonReorder
     * is a View because one constructor passes a LinearLayout there and the other an ImageView.
     */
    public final View buttonDelete;

    public final View buttonReorder;

    /**
     * Typed TextView, unlike most fields, because both constructors pass a TextView here; in an
     * inflated holder it holds the view with ID destinationStopNameTextView.
     */
    public final TextView destinationIcon;

    /**
     * Likewise a TextView from both constructors; after inflate it holds the view with ID
     * originStopNameTextView.
     */
    public final TextView destinationIndicator;

    public final View destinationServicesContainer;

    public final View destinationStopNameTextView;

    public final View favoriteIconImageView;

    public final View itemDivider;

    public final View originServicesContainer;

    public final View originStopNameTextView;

    /**
     * Declared ViewGroup because both constructors pass a layout here: a LinearLayout in the
     * variant 1 constructor and a FrameLayout in the variant 0 one.
     */
    public final ViewGroup routeLine;

    public final View serviceIcon;

    public final View serviceIconBackground;

    public final View serviceIconContainer;

    public final View serviceIconImageView;

    /**
     * Variant 1 constructor: each argument goes straight to the same-named field, so several
     * fields typed View end up holding TextViews.
     */
    public FavoriteScheduledJourneyHolder(final RelativeLayout root,final View buttonDelete,final LinearLayout buttonReorder,final TextView destinationIcon,final TextView destinationIndicator,final TextView destinationServicesContainer,final TextView destinationStopNameTextView,final TextView favoriteIconImageView,final TextView itemDivider,final TextView originServicesContainer,final TextView originStopNameTextView,final LinearLayout routeLine,final TextView serviceIcon,final TextView serviceIconBackground,final TextView serviceIconContainer,final LinearLayout serviceIconImageView) {
        variant = 1;
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.buttonReorder = buttonReorder;
        this.destinationIcon = destinationIcon;
        this.destinationIndicator = destinationIndicator;
        this.destinationServicesContainer = destinationServicesContainer;
        this.destinationStopNameTextView = destinationStopNameTextView;
        this.favoriteIconImageView = favoriteIconImageView;
        this.itemDivider = itemDivider;
        this.originServicesContainer = originServicesContainer;
        this.originStopNameTextView = originStopNameTextView;
        this.routeLine = routeLine;
        this.serviceIcon = serviceIcon;
        this.serviceIconBackground = serviceIconBackground;
        this.serviceIconContainer = serviceIconContainer;
        this.serviceIconImageView = serviceIconImageView;
    }

    @Override
    public final View getRoot() {
        // Returns root whatever the variant; for a holder built by inflate this is the inflated
        // layout itself.
        return root;
    }

    /**
     * attachToParent is false, so parent only supplies layout parameters and the caller must add
     * the returned root to a parent itself.
     */
    public static FavoriteScheduledJourneyHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_favorite_scheduled_journey, parent, false);
        int id;
        missingId: {
            // Lookups run in a fixed order and the first absent view ends the search, so only one
            // missing ID is reported even when several are absent.
            id = R.id.buttonDelete;
            ImageView buttonDelete = ViewBindings.findChildViewById(root, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonReorder;
            ImageView buttonReorder = ViewBindings.findChildViewById(root, id);
            if (buttonReorder == null) {
                break missingId;
            }

            id = R.id.destinationIcon;
            FrameLayout destinationIcon = ViewBindings.findChildViewById(root, id);
            if (destinationIcon == null) {
                break missingId;
            }

            id = R.id.destinationIndicator;
            FrameLayout destinationIndicator = ViewBindings.findChildViewById(root, id);
            if (destinationIndicator == null) {
                break missingId;
            }

            id = R.id.destinationServicesContainerList;
            ServicesFlowLayout destinationServicesContainer = ViewBindings.findChildViewById(root, id);
            if (destinationServicesContainer == null) {
                break missingId;
            }

            id = R.id.destinationStopNameTextView;
            TextView destinationStopNameTextView = ViewBindings.findChildViewById(root, id);
            if (destinationStopNameTextView == null) {
                break missingId;
            }

            id = R.id.favoriteIconImageView;
            ImageView favoriteIconImageView = ViewBindings.findChildViewById(root, id);
            if (favoriteIconImageView == null) {
                break missingId;
            }

            id = R.id.itemDivider;
            View itemDivider = ViewBindings.findChildViewById(root, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.originServicesContainerList;
            ServicesFlowLayout originServicesContainer = ViewBindings.findChildViewById(root, id);
            if (originServicesContainer == null) {
                break missingId;
            }

            id = R.id.originStopNameTextView;
            TextView originStopNameTextView = ViewBindings.findChildViewById(root, id);
            if (originStopNameTextView == null) {
                break missingId;
            }

            id = R.id.routeLine;
            View routeLine = ViewBindings.findChildViewById(root, id);
            if (routeLine == null) {
                break missingId;
            }

            id = R.id.serviceIcon;
            ImageView serviceIcon = ViewBindings.findChildViewById(root, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.serviceIconBackground;
            FrameLayout serviceIconBackground = ViewBindings.findChildViewById(root, id);
            if (serviceIconBackground == null) {
                break missingId;
            }

            id = R.id.serviceIconContainer;
            FrameLayout serviceIconContainer = ViewBindings.findChildViewById(root, id);
            if (serviceIconContainer == null) {
                break missingId;
            }

            id = R.id.serviceIconImageView;
            ImageView serviceIconImageView = ViewBindings.findChildViewById(root, id);
            if (serviceIconImageView == null) {
                break missingId;
            }

            // These argument types fit only the variant 0 constructor, since the variant 1 one
            // needs a LinearLayout as its third argument. The cast needs the layout's top view to
            // be a RelativeLayout, otherwise it throws ClassCastException.
            return new FavoriteScheduledJourneyHolder((RelativeLayout) root, buttonDelete, buttonReorder,
            destinationIcon, destinationIndicator, destinationServicesContainer, destinationStopNameTextView,
            favoriteIconImageView, itemDivider, originServicesContainer, originStopNameTextView,
            routeLine, serviceIcon, serviceIconBackground, serviceIconContainer, serviceIconImageView);
        }
        // Reached only after a break: id still holds the first missing ID, which getResourceName
        // expands into its full resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 0 constructor, used by inflate; fields follow parameter names, so the view with ID
     * buttonDelete lands in buttonReorder, buttonReorder in destinationServicesContainer,
     * destinationIcon in originServicesContainer, destinationIndicator in originStopNameTextView,
     * destinationServicesContainerList in serviceIconBackground, destinationStopNameTextView in
     * destinationIcon, favoriteIconImageView in destinationStopNameTextView, itemDivider in
     * buttonDelete, originServicesContainerList in serviceIconContainer, originStopNameTextView in
     * destinationIndicator, routeLine in serviceIconImageView, serviceIcon in
     * favoriteIconImageView, serviceIconBackground in routeLine, serviceIconContainer in
     * serviceIcon and serviceIconImageView in itemDivider.
     */
    public FavoriteScheduledJourneyHolder(final RelativeLayout root,final ImageView buttonReorder,final ImageView destinationServicesContainer,final FrameLayout originServicesContainer,final FrameLayout originStopNameTextView,final ServicesFlowLayout serviceIconBackground,final TextView destinationIcon,final ImageView destinationStopNameTextView,final View buttonDelete,final ServicesFlowLayout serviceIconContainer,final TextView destinationIndicator,final View serviceIconImageView,final ImageView favoriteIconImageView,final FrameLayout routeLine,final FrameLayout serviceIcon,final ImageView itemDivider) {
        variant = 0;
        this.root = root;
        this.buttonReorder = buttonReorder;
        this.destinationServicesContainer = destinationServicesContainer;
        this.originServicesContainer = originServicesContainer;
        this.originStopNameTextView = originStopNameTextView;
        this.serviceIconBackground = serviceIconBackground;
        this.destinationIcon = destinationIcon;
        this.destinationStopNameTextView = destinationStopNameTextView;
        this.buttonDelete = buttonDelete;
        this.serviceIconContainer = serviceIconContainer;
        this.destinationIndicator = destinationIndicator;
        this.serviceIconImageView = serviceIconImageView;
        this.favoriteIconImageView = favoriteIconImageView;
        this.routeLine = routeLine;
        this.serviceIcon = serviceIcon;
        this.itemDivider = itemDivider;
    }
}
