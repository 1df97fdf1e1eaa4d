/*
 * Holds the views of the favourites screen layout, handed in by whoever inflated it. The edit
 * header is the exception: it is looked up from the root by id. getRoot returns the coordinator
 * root so the screen can attach it.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

import app.binding.BindingHolder;

/**
 * Binding for fragment_favorites: the favourites list, its empty title, the recent items and the
 * header shown while editing.
 */
public final class FavoritesBinding extends BindingHolder {
    public final CoordinatorLayout rootView;
    public final Button buttonHideRecentItems;
    public final TextView emptyFavoritesTitle;
    public final RecyclerView favouritesRecyclerView;
    public final LinearLayout recentItemsContainer;
    public final LinearLayout recentItemsHeader;
    public final TextView recentItemsHeaderText;

    public FavoritesBinding(CoordinatorLayout rootView, Button buttonHideRecentItems, TextView emptyFavoritesTitle,
            RecyclerView favouritesRecyclerView, LinearLayout recentItemsContainer, LinearLayout recentItemsHeader,
            TextView recentItemsHeaderText) {
        this.rootView = rootView;
        this.buttonHideRecentItems = buttonHideRecentItems;
        this.emptyFavoritesTitle = emptyFavoritesTitle;
        this.favouritesRecyclerView = favouritesRecyclerView;
        this.recentItemsContainer = recentItemsContainer;
        this.recentItemsHeader = recentItemsHeader;
        this.recentItemsHeaderText = recentItemsHeaderText;
        // editHeader is assigned on this object but not passed in. It is found under the root with
        // the editFavoritesHeader id, so it is null if the layout has no such view.
        this.editHeader = rootView.findViewById(R.id.editFavoritesHeader);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
