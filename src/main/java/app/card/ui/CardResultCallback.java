/*
 * Turns a generic ApiCallback result into CardCallback events, storing any returned card in the
 * repository's card cache before reporting it. The kind value selects a switch branch, but every
 * branch in each method does the same thing, so behaviour does not depend on it. The network-level
 * onFailure is reported as onCancel, while CardCallback.onFailure is used only for exceptions
 * raised locally while storing the card.
 */
package app.card.ui;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import api.ApiCallback;
import app.cards.CardsCache;
import kotlin.jvm.internal.Intrinsics;

public final class CardResultCallback implements ApiCallback {

    public final int kind;
    public final CardRepository manager;
    public final CardCallback callback;

    public CardResultCallback(CardRepository manager, CardCallback callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }


    /**
     * The cast happens outside handleCard's try block, so a result that is not a Card throws
     * ClassCastException to the caller instead of reaching onFailure.
     */
    @Override
    public final void onSuccess(Object result) {
        switch(kind) {
            case 0:
                handleCard((Card) result);
                return;
            case 1:
                handleCard((Card) result);
                return;
            default:
                Card card = (Card) result;
                handleCard(card);
                return;
        }
    }

    /**
     * A null card, a failing addCard, or an exception thrown by the listener's own onSuccess are
     * all caught and reported through onFailure, so onFailure can follow onSuccess for the same
     * card.
     */
    public final void handleCard(Card card) {
        CardRepository manager = this.manager;
        switch(kind) {
            case 0:
                try {
                    CardsCache cache = manager.cardCache;
                    // A null card throws here, before caching, so nothing is stored and the catch
                    // reports it.
                    Intrinsics.checkNotNull(card);
                    cache.addCard(card);


                    if (callback != null)
                    callback.onSuccess(card);
                } catch (Exception e) {

                    if (callback != null)
                    callback.onFailure(e);
                }
                break;
            case 1:
                try {
                    CardsCache cache = manager.cardCache;
                    Intrinsics.checkNotNull(card);
                    cache.addCard(card);


                    if (callback != null)
                    callback.onSuccess(card);
                } catch (Exception e) {

                    if (callback != null)
                    callback.onFailure(e);
                }
                break;
            default:
                try {
                    CardsCache cache = manager.cardCache;
                    Intrinsics.checkNotNull(card);
                    cache.addCard(card);


                    if (callback != null)
                    callback.onSuccess(card);
                } catch (Exception e) {

                    if (callback != null)
                    callback.onFailure(e);
                }

                break;
        }
    }

    @Override
    public final void onError(ErrorResponse error) {


        switch(kind) {
            case 0:
                if (callback != null)
                callback.onError(error);
                break;
            case 1:
                if (callback != null)
                callback.onError(error);
                break;
            default:
                if (callback != null)
                callback.onError(error);

                break;
        }
    }

    /**
     * A transport failure carries no exception here, so the listener receives onCancel rather than
     * onFailure.
     */
    @Override
    public final void onFailure() {


        switch(kind) {
            case 0:
                if (callback != null)
                callback.onCancel();
                break;
            case 1:
                if (callback != null)
                callback.onCancel();
                break;
            default:
                if (callback != null)
                callback.onCancel();
                break;
        }
    }
}
