package com.calrofen.interurbanos.presentation.card.error;

import app.reporting.ReportException;

/**
 * Thrown when a card cannot be added, updated or deleted.
 */
public class CardError extends ReportException {

    /**
     * The reason is stored as a string parameter, and no cause is kept.
     */
    public CardError(int reason) {
        addParam("reason", String.valueOf(reason));
    }

    public CardError(Throwable cause) {
        super(cause);
    }

}
