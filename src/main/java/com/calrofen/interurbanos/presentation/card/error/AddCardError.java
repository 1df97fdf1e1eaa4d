/*
 * Reports a failed card add, recording the card code and reader type. It wraps either a causing
 * throwable or an integer reason passed up to CardError.
 */
package com.calrofen.interurbanos.presentation.card.error;

import cardreader.CardReaderType;

/**
 * Thrown when a card cannot be added.
 */
public final class AddCardError extends CardError {

    public AddCardError(CardReaderType type, String cardCode, Throwable cause) {
        super(cause);
        addParam("card_code", cardCode);
        addParam("type", type);
    }

    public AddCardError(CardReaderType type, int reason, String cardCode) {
        super(reason);
        addParam("card_code", cardCode);
        addParam("type", type);
    }
}
