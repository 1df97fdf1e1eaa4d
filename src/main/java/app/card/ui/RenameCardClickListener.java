package app.card.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.presentation.card.CardFragment;

import api.CallbackWrapper;
import app.reporting.CrashReporter;

/**
 * Save button of the rename-card dialog: stores the typed alias on the card and updates it on the
 * backend (CardResultCallback), reporting to the card tab through CardUpdateCallback.
 */
public final class RenameCardClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final Card card;
    public final CardFragment fragment;

    public RenameCardClickListener(EditText nameInput, Card card, CardFragment fragment) {
        this.nameInput = nameInput;
        this.card = card;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The alias is set on the card object before the request is sent. The error paths
        // of CardUpdateCallback do not reset it.
        card.setAlias(nameInput.getText().toString());
        CrashReporter.logEvent("CardFragment", "Updating card " + card.getCode());
        fragment.showLoading();
        CardRepository presenter = fragment.getPresenter();
        if (presenter != null) {
            CardUpdateCallback callback = new CardUpdateCallback(fragment, card, 1);
            // With no signed-in user the request is never sent, and the callback reports
            // the user as not registered.
            if (presenter.userCache.getGcmToken() != null) {
                CardResultCallback updateTask = new CardResultCallback(presenter, callback, 2);
                presenter.api.dataService.updateCard("madrid", card.getId(), card).enqueue(new CallbackWrapper(updateTask));
                return;
            }
            callback.notifyUserNotRegistered();
        }
    }
}
