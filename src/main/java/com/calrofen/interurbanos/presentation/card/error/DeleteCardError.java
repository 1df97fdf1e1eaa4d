package com.calrofen.interurbanos.presentation.card.error;

/**
 * Thrown when a card cannot be deleted.
 */
public final class DeleteCardError extends CardError {
    /**
     * Records the numeric reason and the card code as parameters.
     */
    public DeleteCardError(int reason, String cardCode) {
        super(reason);
        addParam("card_code", cardCode);
    }
}
