/*
 * Handles taps on the map screen's toolbar views, with the action code from construction choosing
 * the effect. Code 0 goes back through the host activity, 1 toggles search mode, and any other
 * code navigates to the service map transport list. Search mode is keyed on the focus of the
 * search field, so the same tap enters search when the field is unfocused and resets it when
 * focused.
 */
package fragment.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.google.android.material.snackbar.Snackbar;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.view.ClearableEditText;

import androidx.navigation.fragment.NavHostFragment;

import app.search.views.SearchBarViews;

public final class MapClickListener implements View.OnClickListener {
    public final int action;
    public final MapFragment fragment;

    public MapClickListener(MapFragment mapFragment, int i) {
        this.action = i;
        this.fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MapFragment mapFragment = this.fragment;
        switch (i) {
            case 0: {
                ComponentActivity activity = mapFragment.m();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                SearchBarViews searchBar = mapFragment.gmsBinding;
                if (searchBar.getSearchEditText().hasFocus()) {
                    mapFragment.resetSearch();
                } else {
                    // Enter search mode and bring up the keyboard
                    searchBar.getSearchIcon().setImageResource(R.drawable.ic_arrow_back);
                    // Toolbar actions and the content panel are hidden while
                    // searching.
                    searchBar.getOpenServiceMapsButton().setVisibility(View.GONE);
                    searchBar.getBackButton().setVisibility(View.GONE);
                    // A zoom warning snackbar, if one was created, is dismissed before search
                    // starts.
                    Snackbar snackbarHelper = mapFragment.zoomWarningSnackbar;
                    if (snackbarHelper != null) {
                        snackbarHelper.dismiss();
                    }
                    // Focus is requested before the keyboard call because showSoftInput acts on
                    // the focused view. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    searchBar.getSearchEditText().requestFocus();
                    Context context = mapFragment.o();
                    ClearableEditText searchEditText = searchBar.getSearchEditText();
                    ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(searchEditText, 1);
                }
                return;
            }
            default:
                // The nav controller is looked up from the fragment, so the fragment must sit
                // inside a navigation host.
                NavHostFragment.findNavController(mapFragment).navigate(R.id.actionToServiceMapTransportList);
                return;
        }
    }
}
