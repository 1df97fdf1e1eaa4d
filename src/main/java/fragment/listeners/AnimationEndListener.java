/*
 * Switches the map screen between its search results list and its service maps button once a view
 * animation finishes. The fragment's binding is read only when the animation ends, so its views
 * must still exist then. When the list becomes visible, the fragment's search helper is also sent
 * an empty query.
 */
package fragment.listeners;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.presentation.map.MapFragment;

import app.stopinput.loader.StopSearchLoaderCallbacks;

/**
 * Action 0 hides the search results (the overlay) and shows the service maps button (the content
 * panel). Any other value swaps the button for the search results.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Selects the branch in onAnimationEnd: 0 shows the button, and every other value shows the
     * list.
     */
    public final int action;
    public final MapFragment fragment;

    public AnimationEndListener(MapFragment mapFragment, int i) {
        this.action = i;
        this.fragment = mapFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        int i = this.action;
        MapFragment mapFragment = this.fragment;
        switch (i) {
            case 0:
                mapFragment.gmsBinding.getSearchResultsRecyclerView().setVisibility(View.GONE);
                mapFragment.gmsBinding.getOpenServiceMapsButton().setVisibility(View.VISIBLE);
                return;
            default: {
                mapFragment.gmsBinding.getOpenServiceMapsButton().setVisibility(View.GONE);
                View searchResults = (RecyclerView) mapFragment.gmsBinding.getSearchResultsRecyclerView();
                searchResults.setVisibility(View.VISIBLE);
                // The helper may be null. When it is set, it gets an empty string with all offsets
                // zero, as if the field had just been cleared.
                StopSearchLoaderCallbacks searchTextWatcher = mapFragment.searchHelper;
                if (searchTextWatcher != null) {
                    searchTextWatcher.onTextChanged("", 0, 0, 0);
                }
                return;
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Only the end of the animation matters, so start and repeat do nothing.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
