/*
 * Reports a failed card update with the card code, wrapping either a causing throwable or an
 * integer reason handed to CardError.
 */
package com.calrofen.interurbanos.presentation.card.error;

/**
 * Thrown when a card cannot be updated.
 */
public final class UpdateCardError extends CardError {

    public UpdateCardError(String cardCode, Throwable cause) {
        super(cause);
        addParam("card_code", cardCode);
    }

    public UpdateCardError(int reason, String cardCode) {
        super(reason);
        addParam("card_code", cardCode);
    }
}
