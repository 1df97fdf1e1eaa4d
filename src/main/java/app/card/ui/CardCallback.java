/*
 * Reports a card request's outcome: the card, a server error, a local exception or cancellation.
 */
package app.card.ui;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

public interface CardCallback {
    void onSuccess(Card card);
    void onError(ErrorResponse error);
    void onFailure(Exception e);
    void onCancel();
}
