package app.card.ui;

import android.content.DialogInterface;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.presentation.card.CardFragment;

import api.CallbackWrapper;
import app.reporting.CrashReporter;

/**
 * Positive button of the delete-card confirmation: deletes the card on the backend, then from the
 * stored list (DeleteCardCallback2), and tells the card tab (DeleteCardCallback).
 */
public final class DeleteCardClickListener implements DialogInterface.OnClickListener {
    public final CardFragment fragment;
    public final Card card;

    public DeleteCardClickListener(CardFragment fragment, Card card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event is logged and loading shown before the user check, so unregistered
        // users are logged too.
        CrashReporter.logEvent("CardFragment", "Deleting card " + card.getCode());
        fragment.showLoading();
        CardRepository presenter = fragment.getPresenter();
        if (presenter != null) {
            DeleteCardCallback callback = new DeleteCardCallback(fragment, card);
            // Only a registered user triggers the network delete. Otherwise the callback
            // reports not registered and no request is made.
            if (presenter.userCache.getGcmToken() != null) {
                presenter.api.dataService.deleteCardById("madrid", card.getId(), card)
                        .enqueue(new CallbackWrapper(new DeleteCardCallback2(presenter, card, callback)));
            } else {
                callback.notifyUserNotRegistered();
            }
        }
    }
}
