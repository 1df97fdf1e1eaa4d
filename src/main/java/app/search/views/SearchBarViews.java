/*
 * Typed accessors over a search bar's view binding: each getter casts one field of the held
 * RealTimeItemHolder to the widget it needs. The holder's field names differ from the widgets
 * returned; for example, the back button is read from platformTextView1. This class therefore
 * holds that mapping. The same binding object is kept twice, once typed as ViewBinding and once as
 * the holder.
 */
package app.search.views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.calrofen.interurbanos.view.ClearableEditText;

import app.binding.RealTimeItemHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarViews {
   public final ViewBinding viewBinding;
   public final RealTimeItemHolder gmsBinding;

    public SearchBarViews(RealTimeItemHolder binding) {
        // Both fields receive the same object, one typed for generic binding use and one for field
        // access.
        this.viewBinding = binding;
        this.gmsBinding = binding;
    }

    public final ImageView getBackButton() {
        // The cast throws ClassCastException if the layout puts a different widget type in that
        // field.
        ImageView backButton = (ImageView) this.gmsBinding.platformTextView1;
        // Throws NullPointerException if the field is null, with a message naming
        // gmsBinding.backButton; the next four getters do the same with their own names.
        Intrinsics.checkNotNullExpressionValue(backButton, "gmsBinding.backButton");
        return backButton;
    }

    public final MaterialButton getLocationButton() {
        MaterialButton locationButton = (MaterialButton) this.gmsBinding.serviceTextView;
        Intrinsics.checkNotNullExpressionValue(locationButton, "gmsBinding.locationButton");
        return locationButton;
    }

    public final LinearLayout getOpenServiceMapsButton() {
        LinearLayout openServiceMapsButton = (LinearLayout) this.gmsBinding.timeTextView1;
        Intrinsics.checkNotNullExpressionValue(openServiceMapsButton, "gmsBinding.openServiceMapsButton");
        return openServiceMapsButton;
    }

    public final FrameLayout getSearchBackground() {
        FrameLayout searchBackground = (FrameLayout) this.gmsBinding.mainTime;
        Intrinsics.checkNotNullExpressionValue(searchBackground, "gmsBinding.searchBackground");
        return searchBackground;
    }

    public final ClearableEditText getSearchEditText() {
        ClearableEditText searchEditText = (ClearableEditText) this.gmsBinding.timeTextView3;
        Intrinsics.checkNotNullExpressionValue(searchEditText, "gmsBinding.searchEditText");
        return searchEditText;
    }

    public final ImageView getSearchIcon() {
        ImageView searchIcon = (ImageView) this.gmsBinding.platformTextView2;
        Intrinsics.checkNotNullExpressionValue(searchIcon, "gmsBinding.searchIcon");
        return searchIcon;
    }

    public final LinearLayout getSearchBar() {
        // This getter and the next cast without a null check, so they can return null.
        return (LinearLayout) this.gmsBinding.timeTextView2;
    }

    public final RecyclerView getSearchResultsRecyclerView() {
        return (RecyclerView) this.gmsBinding.timesContainer;
    }

}
