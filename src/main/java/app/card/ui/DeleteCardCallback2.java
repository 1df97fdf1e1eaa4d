/*
 * After the server confirms a deletion, removes the matching card from the local card cache and
 * rewrites the stored list, then notifies the listener; server errors and network failures are
 * passed straight to the listener.
 */
package app.card.ui;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import java.util.ArrayList;
import java.util.Iterator;

import api.ApiCallback;
import app.cards.CardsCache;
import app.cards.PreferencesCache;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteCardCallback2 implements ApiCallback {

    public final CardRepository manager;
    public final Card card;
    public final CardActionCallback listener;

    public DeleteCardCallback2(CardRepository manager,
                               Card card, DeleteCardCallback listener) {
        this.manager = manager;
        this.card = card;
        this.listener = listener;
    }


    @Override
    public final void onSuccess(Object result) {

        CardsCache cache = manager.cardCache;
        String cardCode = card.getCode();
        cache.getClass();


        // Throws NullPointerException if the deleted card has no code.
        Intrinsics.checkNotNullParameter(cardCode, "code");
        ArrayList<Card> cards = cache.getCards();

        // Remove the first stored card with the same code
        if (cards != null) {
            Iterator iterator = cards.iterator();

            while (iterator.hasNext()) {
                Card stored = (Card) iterator.next();
                if (Intrinsics.areEqual(stored.getCode(), cardCode)) {
                    // Breaking right after removal keeps the iterator from advancing over a
                    // modified list, and means only one of several cards sharing a code is
                    // deleted.
                    cards.remove(stored);
                    break;
                }
            }
        }

        // The list is written back even when no card matched, together with the card format
        // version "2" that TaskCallback also writes.
        String json = new com.google.gson.Gson().toJson(cards);
        PreferencesCache prefs = cache.preferences;
        prefs.writeValue(json, "PREFERENCES_KEY_CARDS");
        prefs.writeValue("2", "PREFERENCES_KEY_CARD_VERSION");

        if (listener != null)
        listener.onSuccess();
    }

    @Override
    public final void onError(ErrorResponse error) {
        if (listener != null)
        listener.onError(error);

    }

    @Override
    public final void onFailure() {

        if (listener != null)
        listener.onNetworkError();

    }
}
