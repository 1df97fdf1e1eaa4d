/*
 * Dialog button handler for the card screen that switches the activity's bottom navigation to
 * another tab when the alert is answered. Its kind picks the tab: 0 selects the item with id 0,
 * and any other value selects the favorites screen.
 */
package app.card.ui;

import android.content.DialogInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.card.CardFragment;

public final class BottomNavClickListener implements DialogInterface.OnClickListener {

    /**
     * The legacy-card delete passes 0 after a server error and 1 after a network error.
     */
    public final int kind;
    public final CardFragment fragment;

    public BottomNavClickListener(CardFragment owner, int kind) {
        this.kind = kind;
        this.fragment = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BottomNavigationView bottomNavigationView;
        switch (this.kind) {
            case 0:
                CardFragment fragment2 = this.fragment;
                // requireActivity throws if the fragment is no longer attached; a layout without
                // this view gives null, and then nothing is selected.
                bottomNavigationView = (BottomNavigationView) fragment2.requireActivity().findViewById(R.id.bottomNavigationView);
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(0);
                    return;
                }
                return;

            default:
                CardFragment fragment3 = this.fragment;
                bottomNavigationView = (BottomNavigationView) fragment3.requireActivity().findViewById(R.id.bottomNavigationView);
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.favoritesScreen);
                }
        }
    }
}
