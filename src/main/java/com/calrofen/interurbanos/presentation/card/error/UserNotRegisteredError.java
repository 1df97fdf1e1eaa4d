package com.calrofen.interurbanos.presentation.card.error;

import app.reporting.ReportException;

/**
 * Thrown when the user is not registered.
 */
public final class UserNotRegisteredError extends ReportException {
    /**
     * Wraps the cause only and records no extra parameters.
     */
    public UserNotRegisteredError(Throwable cause) {
        super(cause);
    }
}
