/*
 * Click handler on the card screen whose kind picks one of two jobs: opening the add-card screen
 * through the fragment's navigation controller, or opening the system NFC settings.
 */
package app.card.ui;

import android.content.Intent;
import android.view.View;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;
import com.calrofen.interurbanos.presentation.card.CardFragment;

import app.reporting.CrashReporter;
import navigation.FragmentNavigationKt;

public final class CardFragmentClickListener implements View.OnClickListener {

    // 0: add a card, otherwise: open the NFC settings
    public final int kind;
    public final CardFragment fragment;

    public CardFragmentClickListener(CardFragment cardFragment, int i) {
        this.kind = i;
        this.fragment = cardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CardFragment fragment = this.fragment;

                int defaultState = CardFragment.DEFAULT_STATE;

                AddCardFragment.Companion companion = AddCardFragment.Companion;
                // Adding a card starts on the add-card screen.
                companion.open(FragmentNavigationKt.findNavController(fragment));
                return;
            default:
                CardFragment fragment2 = this.fragment;

                int defaultState2 = CardFragment.DEFAULT_STATE;

                // startActivity throws ActivityNotFoundException when no app handles the NFC
                // settings action; any exception here becomes a generic alert instead of a crash.
                try {
                    CrashReporter.logEvent("CardFragment", "Opening NFC settings");
                    // The literal is the platform's Settings.ACTION_NFC_SETTINGS action.
                    fragment2.startActivity(new Intent("android.settings.NFC_SETTINGS"));
                } catch (Exception e) {
                    fragment2.showAlertIfAttached(R.string.error_loading_generic, null);
                }
                return;
        }
    }
}
