/*
 * Outcome callbacks for a card action whose success carries no card.
 */
package app.card.ui;

import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

public interface CardActionCallback {
    void onSuccess();

    void onError(ErrorResponse errorResponse);

    void onNetworkError();
}
